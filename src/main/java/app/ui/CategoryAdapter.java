/*
 * Shows quiz categories as check-box rows in a RecyclerView, filters them by title, highlights the
 * matched text and tracks the checked ones for building a mock test. The filtered list is the
 * caller's own list object, which filtering clears and refills from a private copy of all
 * categories. CategoryCheckListener writes checks into selectedCategories and selectedIds. Binding
 * reads selectedIds back so recycled rows keep their state, and StartButtonListener reads
 * selectedCategories when the start button is pressed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import animation.ItemAnimations;
import app.mcqs.adapter.CategoryItem;
import categorybinding.CategoryItemBinding;

import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mock_tests.CreateMockTestViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ViewBindingHelper;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
  /**
   * filteredCategories backs the visible rows and positions; allCategories is the fixed source
   * that each filter pass searches.
   */
  public List<CategoryItem> filteredCategories, allCategories;
  public List<CategoryItem> selectedCategories;
  public Button startButton;
  public CreateMockTestViewModel viewModel;
  /**
   * Raw text of the last non-empty filter, used to highlight matches while binding; null when no
   * filter is active.
   */
  public String filterText;
  public Handler handler;
  public Context context;
    /**
     * Ids of the checked categories, used to restore the check boxes
     * when the rows are bound again.
     */
  public Map<Integer, Boolean> selectedIds;

  public CategoryAdapter(List<CategoryItem> categoryItems, CreateMockTestViewModel viewModel, Button startButton) {
    this.filteredCategories = categoryItems;
    allCategories = new ArrayList<>(categoryItems);
    selectedCategories = new ArrayList<>();
    this.viewModel = viewModel;
    this.startButton = startButton;
    handler = new Handler();

    selectedIds = new HashMap<Integer, Boolean>();
  }

  public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryItemBinding binding;

    public CategoryViewHolder(CategoryItemBinding binding) {
      super((CardView) binding.root);
      this.binding = binding;
      ((CheckBox) binding.checkBox).setOnClickListener(new CategoryCheckListener(this, CategoryAdapter.this));
    }

    CategoryAdapter getAdapter() {
      return CategoryAdapter.this;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Captured for StartButtonListener, which builds its dialogs from it; it is set before that
    // listener is attached just below.
    context = viewGroup.getContext();
    // Runs for every new holder, each time replacing the start button's listener with a new one
    // bound to this adapter.
    startButton.setOnClickListener(new StartButtonListener(CategoryAdapter.this));
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.list_item_custom_random_mcqs_category, viewGroup, false);
    // Tracks the view being looked up, so if any is absent the exception names the first missing
    // id.
    int missingId = R.id.checkBoxCustomRandom;
    CheckBox checkBox = (CheckBox) ViewBindingHelper.findChildViewById(view, R.id.checkBoxCustomRandom);
    if (checkBox != null) {
      missingId = R.id.divider;
      View divider = ViewBindingHelper.findChildViewById(view, R.id.divider);
      if (divider != null) {
        missingId = R.id.tv_item_category;
        TextView categoryTitle = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tv_item_category);
        if (categoryTitle != null) {
          missingId = R.id.tv_item_counter;
          TextView counter = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tv_item_counter);
          if (counter != null) {
            CategoryItemBinding binding =
                new CategoryItemBinding((CardView) view, checkBox, divider, categoryTitle, counter);
            return new CategoryAdapter.CategoryViewHolder(binding);
          }
        }
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public int getItemCount() {
    return filteredCategories.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
    CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) viewHolder;
    String title = filteredCategories.get(i).title;
    String target = filterText;
    // Wraps the first case-insensitive match in a yellow font tag, e.g. title "Linked Lists" with
    // filter "list" gives idx 7, endIdx 11 and original "List". The exact-case text is taken from
    // the title, and quoting keeps regex characters literal in both pattern and replacement.
    if (target != null && target.length() > 0) {
      final int idx = title.toLowerCase().indexOf(target.toLowerCase());
      final int endIdx = idx + target.length();
      if (idx != -1) {
        final String original = title.substring(idx, endIdx);
        title = title.replaceFirst(
            Pattern.quote(original),
            Matcher.quoteReplacement("<font color='#FFEB3B'>" + original + "</font>"));
      }
    }
    ItemAnimations.showCounter(i, 1, (TextView) categoryViewHolder.binding.counter);
    ((TextView) categoryViewHolder.binding.categoryTitle).setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT));
    ((CheckBox) categoryViewHolder.binding.checkBox).setChecked(selectedIds.containsKey(filteredCategories.get(i).number));
    // Set random color
    Random rnd = new Random();
    // Values run from 10000000 to 12345677, hex 989680 to BC614D, so the string has six digits and
    // parses as an opaque RGB color.
    int number = rnd.nextInt(2345678) + 10000000;
    String color = "#" + Integer.toHexString(number);
    ((View) categoryViewHolder.binding.divider).setBackgroundColor(Color.parseColor(color));
  }

  @Override
  public Filter getFilter() {
    return filter;
  }

  /**
   * Android runs performFiltering on a worker thread and publishResults on the UI thread.
   */
  public Filter filter = new Filter() {
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      List<CategoryItem> filteredList = new ArrayList<>();
      // An empty constraint restores every category and turns highlighting off; otherwise matching
      // uses the trimmed, lower-cased text.
      if (constraint.toString().isEmpty()) {
        filteredList.addAll(allCategories);
        filterText = null;
      } else {
        filterText = constraint.toString();
        String filterPattern = constraint.toString().toLowerCase().trim();
        for (CategoryItem cat : allCategories) {
          if (cat.title.toLowerCase().contains(filterPattern)) {
            filteredList.add(cat);
          }
        }
      }

      FilterResults results = new FilterResults();
      results.values = filteredList;
      return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
      // Clearing does not lose categories because allCategories is a separate copy; the shared
      // list is rebuilt in place.
      filteredCategories.clear();
      filteredCategories.addAll((List) results.values);
      notifyDataSetChanged();
    }
  };
}
