/*
 * Inflates fragment_quiz_details and finds its four views by id in the private constructor. Field
 * names follow the layout ids, not the widgets' roles: checkBox is typed TextView,
 * tvMockTestQuestion is a RecyclerView and counter is a FloatingActionButton. Callers must
 * therefore rely on the types, not the names.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of layout fragment_quiz_details, under the field names QuizDetailsFragment reads:
 * checkBox is the empty-state text, tvQuestionOptions the title, tvMockTestQuestion the list of
 * records and counter the delete button.
 */
public final class FragmentQuizDetailsBinding {

    public final FrameLayout root;
    public final TextView checkBox;
    public final TextView tvQuestionOptions;
    public final RecyclerView tvMockTestQuestion;
    public final FloatingActionButton counter;

    /**
     * Each findViewById runs once here; a field stays null if its id is absent from the layout.
     */
    private FragmentQuizDetailsBinding(FrameLayout root) {
        this.root = root;
        checkBox = root.findViewById(R.id.checkBox);
        tvQuestionOptions = root.findViewById(R.id.tvQuestionOptions);
        tvMockTestQuestion = root.findViewById(R.id.tvMockTestQuestion);
        counter = root.findViewById(R.id.counter);
    }

    public static FragmentQuizDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the returned view is the layout root rather
        // than parent. With attachToParent true, parent must not be null.
        View view = inflater.inflate(R.layout.fragment_quiz_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast fails unless the layout's root is a FrameLayout.
        return new FragmentQuizDetailsBinding((FrameLayout) view);
    }
}
