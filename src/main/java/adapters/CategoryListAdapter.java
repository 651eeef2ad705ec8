package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import animation.ItemAnimations;
import app.mcqs.adapter.CategoryItem;
import util.ContextChecker;

/**
 * The categories of the create mock test screen, filtered by title. A row opens the category's
 * questions for picking.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {
    public List<CategoryItem> categories;
    public List<CategoryItem> allCategories;
    public String query;
    public Context context;

    public CategoryListAdapter(List<CategoryItem> categories) {
        // The caller's list is cleared and refilled by the filter; allCategories keeps every one.
        this.categories = categories;
        this.allCategories = new ArrayList<>(categories);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CategoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_mcqs_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        String title = categories.get(position).title;
        // The first case-insensitive match is highlighted, as in the other category lists.
        if (query != null && query.length() > 0) {
            int start = title.toLowerCase().indexOf(query.toLowerCase());
            if (start != -1) {
                String match = title.substring(start, start + query.length());
                title = title.replaceFirst(Pattern.quote(match),
                        Matcher.quoteReplacement("<font color='#FFEB3B'>" + match + "</font>"));
            }
        }
        ItemAnimations.setCounter(position, 1, holder.counter);
        holder.title.setText(HtmlCompat.fromHtml(title, 63));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CategoryItem> filteredList = new ArrayList<>();
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allCategories);
                query = null;
            } else {
                query = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (CategoryItem category : allCategories) {
                    if (category.title.toLowerCase().contains(filterPattern))
                        filteredList.add(category);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            categories.clear();
            categories.addAll((List<CategoryItem>) results.values);
            notifyDataSetChanged();
        }
    };

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counter;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            counter = itemView.findViewById(R.id.tv_item_facts_category_counter);
            title = itemView.findViewById(R.id.tv_item_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // As in the MCQ category list, items after the first three open only when the access
            // check passes.
            if (getAdapterPosition() > 2 && !ContextChecker.canAccess(context)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", categories.get(getAdapterPosition()).number);
            bundle.putString("category_file_name", categories.get(getAdapterPosition()).fileName);
            Navigation.findNavController(view).navigate(R.id.mockTestQuestionsFragment, bundle);
        }
    }
}
