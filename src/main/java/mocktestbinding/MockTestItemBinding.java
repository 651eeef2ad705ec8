/*
 * Holds the views of one row of the mock test list; the adapter passes them in once and reads them
 * to fill and wire that row.
 */
package mocktestbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout list_item_mock_tests, looked up by MockTestsAdapter.
 */
public final class MockTestItemBinding {

    public final CardView root;
    public final TextView counter;
    public final ImageView delete;
    public final ImageView edit;
    public final TextView creationDateTime;
    public final TextView title;
    public final TextView totalQuestions;

    /**
     * The arguments are stored as given, with no null check, so a view missing from the layout
     * only shows up when a reader uses its field.
     */
    public MockTestItemBinding(CardView root, TextView counter, ImageView delete, ImageView edit,
                               TextView creationDateTime, TextView title, TextView totalQuestions) {
        this.root = root;
        this.counter = counter;
        this.delete = delete;
        this.edit = edit;
        this.creationDateTime = creationDateTime;
        this.title = title;
        this.totalQuestions = totalQuestions;
    }
}
