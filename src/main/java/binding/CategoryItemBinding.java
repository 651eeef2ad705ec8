/*
 * Inflates fragment_quiz_top_level_details and looks up its three views once, giving callers typed
 * fields instead of repeated findViewById calls.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

/**
 * The views of layout fragment_quiz_top_level_details: a loading text, an empty text (hidden at
 * first) and the list of top scores.
 */
public final class CategoryItemBinding {

    public final FrameLayout root;
    public final TextView loadingText;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from inflate, which supplies the inflated FrameLayout root.
     */
    private CategoryItemBinding(FrameLayout root) {
        this.root = root;
        loadingText = root.findViewById(R.id.loadingText);
        emptyText = root.findViewById(R.id.emptyText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the call returns the layout's
        // own root rather than parent, and the cast below applies to it.
        View view = inflater.inflate(R.layout.fragment_quiz_top_level_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root element to be a FrameLayout.
        return new CategoryItemBinding((FrameLayout) view);
    }
}
