/*
 * Reuses FilterableCategoryAdapter's category list, supplying its own row layout and a click
 * handler that opens the questions screen for the tapped category. onCreateViewHolder stores the
 * parent's context in the inherited context field. The click handler later passes that field to
 * the access check. The tapped row's category number and file name travel to
 * mockTestQuestionsFragment in a bundle.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.List;

import app.mcqs.adapter.CategoryItem;
import app.mcqs.adapter.FilterableCategoryAdapter;
import util.ContextChecker;

/**
 * The categories of the create mock test screen: the MCQ category list with its filter, where a
 * row opens the category's questions for picking.
 */
public class CategoryListAdapter extends FilterableCategoryAdapter {

    public CategoryListAdapter(List<CategoryItem> categories) {
        super(categories, false, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored before any holder exists, so onClick always has a context for ContextChecker.
        context = parent.getContext();
        return new CategoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_mcqs_category, parent, false));
    }

    public class CategoryViewHolder extends FilteredCategoryViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            // As in the MCQ category list, items after the first three open only when the access
            // check passes.
            if (getAdapterPosition() > 2 && !ContextChecker.canAccess(context)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Both values come from the categories entry at the same row position.
            bundle.putInt("category_id", categories.get(getAdapterPosition()).number);
            bundle.putString("category_file_name", categories.get(getAdapterPosition()).fileName);
            Navigation.findNavController(view).navigate(R.id.mockTestQuestionsFragment, bundle);
        }
    }
}
