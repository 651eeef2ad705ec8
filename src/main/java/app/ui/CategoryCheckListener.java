/*
 * Keeps the adapter's selection in step with a row's check box, using the holder's position at
 * click time: checking adds the category to selectedCategories and its number to selectedIds,
 * unchecking removes both. It then enables the start button exactly when the selected list is
 * non-empty.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

public class CategoryCheckListener implements View.OnClickListener {
  public final CategoryAdapter.CategoryViewHolder holder;

  public CategoryCheckListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter adapter) {
    this.holder = holder;
  }
  @Override
  public void onClick(View v) {
    CheckBox checkBox = (CheckBox) v;
    if (checkBox.isChecked()) {
      holder.getAdapter().selectedCategories.add(holder.getAdapter().filteredCategories.get(holder.getAdapterPosition()));
      holder.getAdapter().selectedIds.put(holder.getAdapter().filteredCategories.get(holder.getAdapterPosition()).number, true);
    } else {
      holder.getAdapter().selectedCategories.remove(holder.getAdapter().filteredCategories.get(holder.getAdapterPosition()));
      holder.getAdapter().selectedIds.remove(holder.getAdapter().filteredCategories.get(holder.getAdapterPosition()).number);
    }

    holder.getAdapter().startButton.setEnabled(holder.getAdapter().selectedCategories.size() > 0);
  }
}
