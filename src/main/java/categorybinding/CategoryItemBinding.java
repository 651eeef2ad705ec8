/*
 * Holds the card, checkbox, divider, title and counter of one category row, all passed in by the
 * caller with no lookup or checks.
 */
package categorybinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of layout list_item_custom_random_mcqs_category, looked up by app.ui.CategoryAdapter.
 */
public final class CategoryItemBinding {

    public final CardView root;
    public final CheckBox checkBox;
    public final View divider;
    public final TextView categoryTitle;
    public final TextView counter;

    /**
     * categoryTitle and counter are both TextViews, so swapping them still compiles.
     */
    public CategoryItemBinding(CardView root, CheckBox checkBox, View divider, TextView categoryTitle,
                               TextView counter) {
        this.root = root;
        this.checkBox = checkBox;
        this.divider = divider;
        this.categoryTitle = categoryTitle;
        this.counter = counter;
    }
}
