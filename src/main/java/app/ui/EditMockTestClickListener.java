/*
 * Opens the tapped row's mock test for editing. A bundle carries the editing flag with the row's
 * id and title to the create-mock-test destination, and the navigation pops the back stack down to
 * the mock tests list while keeping that list.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.R;

import mocktestbinding.MockTestItemBinding;
import util.ContextChecker;

public class EditMockTestClickListener implements View.OnClickListener {
  public final MockTestsAdapter.MockTestViewHolder holder;
  public final MockTestItemBinding binding;

  public EditMockTestClickListener(MockTestsAdapter.MockTestViewHolder holder, MockTestsAdapter adapter,
                                   MockTestItemBinding binding) {
    this.holder = holder;
    // Its root view is where the navigation controller is looked up.
    this.binding = binding;
  }

  @Override
  public void onClick(View v) {
    // Does nothing when ContextChecker rejects the adapter's context.
    if (!ContextChecker.isUsable(holder.getAdapter().context)) return;

    Bundle bundle = new Bundle();
    bundle.putBoolean("is_editing_mock_test", true);
    bundle.putInt("mock_test_id", holder.getAdapter().mockTests.get(holder.getAdapterPosition()).id);
    bundle.putString("mock_test_title", holder.getAdapter().mockTests.get(holder.getAdapterPosition()).title);
    // Open the mock test in the create fragment for editing
    Navigation.findNavController((CardView) binding.root).navigate(R.id.createMockTestFragment, bundle,
        new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());
  }
}
