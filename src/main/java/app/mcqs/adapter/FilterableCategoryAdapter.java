package app.mcqs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.ContextChecker;
import animation.ItemAnimations;
import androidx.core.text.HtmlCompat;

/**
 * RecyclerView adapter for displaying filterable MCQ categories.
 * Supports search filtering and different display modes (solved only, quiz, practice).
 */
public class FilterableCategoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * context and listener are taken from the parent in onCreateViewHolder and stay null until
     * then. The context must implement CategorySelectionListener and be a MainActivity.
     */
    public Context context;
    public CategorySelectionListener listener;
    public List<CategoryItem> categories;           // Currently displayed categories
    public List<CategoryItem> allCategories;        // All categories for filtering
    public String query;                           // Current search query
    public boolean solvedOnly;                     // Show only solved questions
    public final boolean quizMode;                     // Quiz mode vs practice mode

    /**
     * Creates a new FilterableCategoryAdapter.
     * @param categories List of category items to display
     * @param solvedOnly Whether to show only solved questions
     * @param practiceMode Whether in quiz mode (true) or practice mode (false)
     */
    public FilterableCategoryAdapter(List<CategoryItem> categories, boolean solvedOnly, boolean practiceMode) {
        // categories stays the caller's own list and is cleared and refilled by each filter
        // result. allCategories is a copy taken here, so every search starts from the original
        // set.
        this.categories = categories;
        this.allCategories = new ArrayList<>(categories);
        this.solvedOnly = solvedOnly;
        // practiceMode true sets quizMode, which leads to quiz settings; false leads to practice.
        this.quizMode = practiceMode;
    }


    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<CategoryItem> filteredList = new ArrayList<>();

            // Filter runs this off the main thread. query is updated here before publishResults,
            // so binds after the result highlight the new text. An empty constraint clears query
            // and restores every category.
            if (constraint.toString().isEmpty()) {
                // If no search query, show all categories
                filteredList.addAll(allCategories);
                query = null;
            } else {
                // Filter categories based on search query
                query = constraint.toString();
                // Matching is case-insensitive on the trimmed text, but query keeps the untrimmed
                // text. With "tree " items still match yet get no highlight.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (CategoryItem category : allCategories) {
                    if (category.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(category);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears in place, which also changes the list the caller passed in.
            categories.clear();
            categories.addAll((List<CategoryItem>) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        listener = (CategorySelectionListener) parent.getContext();
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false);
        return new FilteredCategoryViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilteredCategoryViewHolder catViewHolder = (FilteredCategoryViewHolder) holder;
        String categoryTitle = categories.get(position).title;
        // Read once: the filter's worker thread may set the field to null meanwhile.
        String query = this.query;
        
        // Highlight search query in the category title if searching
        if (query != null && query.length() > 0) {
            // The highlighted span is cut from the title itself, so it keeps the title's case:
            // query "tree" in "B-Trees" wraps "Tree".
            int indexOfQuery = categoryTitle.toLowerCase().indexOf(query.toLowerCase());
            int endIndex = indexOfQuery + query.length();
            if (indexOfQuery != -1) {
                String highlightedPart = categoryTitle.substring(indexOfQuery, endIndex);
                categoryTitle = categoryTitle.replaceFirst(highlightedPart, "<font color='#FFEB3B'>" + highlightedPart + "</font>");
            }
        }
        ItemAnimations.setCounter(position, 1, catViewHolder.counterView);
        // Render the highlight markup as HTML
        catViewHolder.titleView.setText(HtmlCompat.fromHtml(categoryTitle, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Generate a random colored divider
        final int min = 10000000;
        final int max = 12345678;
        // Same range as in CategoryAdapter: 10000000..12345677 is always six hex digits, so the
        // string is a valid "#RRGGBB".
        int random = new Random().nextInt(max - min) + min;
        String hex = "#" + Integer.toHexString(random);
        catViewHolder.divider.setBackgroundColor(Color.parseColor(hex));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * ViewHolder class for displaying a filterable MCQ category item.
     */
    public class FilteredCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View divider;

        public FilteredCategoryViewHolder(View itemView) {
            super(itemView);
            // Initialize UI components
            counterView = (TextView) itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_facts_category);
            divider = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // Items after the first three only open when the access check passes
            if (getAdapterPosition() > 2 && !ContextChecker.canAccess(context)) {
                return;
            }

            // Prepare bundle with category information
            Bundle bundle = new Bundle();
            // The receiving screens read these three keys; number travels as "category_id".
            bundle.putString("mcq_chapter_file_name", categories.get(getAdapterPosition()).fileName);
            bundle.putInt("category_id", categories.get(getAdapterPosition()).number);
            bundle.putString("category_name", categories.get(getAdapterPosition()).title);

            // Navigate to the appropriate fragment based on mode
            if (solvedOnly) {
                Navigation.findNavController(view).navigate(R.id.action_mcqCategoryFragment_to_solvedMcqsFragment, bundle);
            } else {
                if (quizMode) {
                    Navigation.findNavController(view).navigate(R.id.action_mcqCategoryFragment_to_quizSettingsFragment, bundle);
                } else {
                    Navigation.findNavController(view).navigate(R.id.action_mcqCategoryFragment_to_mcqsPracticeFragment, bundle);
                }
            }
            // Called only after navigation. A refused access check returns earlier, so it skips
            // both this call and the ad.
            listener.onCategorySelected();
            ((MainActivity) context).maybeShowInterstitialAd();
        }
    }

    /**
     * Interface for handling category selection events.
     */
    public interface CategorySelectionListener {
        void onCategorySelected();
    }
}
