/*
 * Holds the root, checkbox and three text views of one question row, all supplied to the
 * constructor. Nothing here inflates or looks up views.
 */
package bindings;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout list_item_create_mock_test_questions, looked up by MockTestQuestionAdapter.
 */
public final class CategoryItemBinding {

    public final ConstraintLayout root;
    public final CheckBox checkBox;
    public final TextView counter;
    public final TextView tvMockTestQuestion;
    public final TextView tvQuestionOptions;

    /**
     * The three TextView parameters share a type, so swapping two of them compiles and only shows
     * the wrong text.
     */
    public CategoryItemBinding(ConstraintLayout root, CheckBox checkBox, TextView counter,
                               TextView tvMockTestQuestion, TextView tvQuestionOptions) {
        this.root = root;
        this.checkBox = checkBox;
        this.counter = counter;
        this.tvMockTestQuestion = tvMockTestQuestion;
        this.tvQuestionOptions = tvQuestionOptions;
    }

    /**
     * Returns the same object as the root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
