/*
 * Shows saved mock tests as cards with a position counter, title, question count and formatted
 * creation time. Each holder wires the title and date to playQuiz, the edit icon to
 * EditMockTestClickListener and the delete icon to DeleteMockTestClickListener. All of them read
 * the holder's current position from mockTests when clicked. The context captured while holders
 * are created feeds the dialogs, toasts, context checks and interstitial ad call in those
 * listeners.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.MainActivity;
import com.garnero.data_structures_concise_notes.R;
import com.garnero.data_structures_concise_notes.mock_tests.CreateMockTestViewModel;

import animation.ItemAnimations;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import mocktestbinding.MockTestItemBinding;
import model.MockTest;
import util.ContextChecker;
import util.ViewBindingHelper;

public class MockTestsAdapter extends RecyclerView.Adapter {
  public List<MockTest> mockTests;
  /**
   * The delete listener reaches the repositories and their executors through this view model.
   */
  public CreateMockTestViewModel repositories;
  /**
   * Null until the first holder is created; listeners check it with ContextChecker before using
   * it.
   */
  public Context context;

  public class MockTestViewHolder extends RecyclerView.ViewHolder {
    public MockTestItemBinding binding;

    public MockTestViewHolder(MockTestItemBinding binding) {
      super((CardView) binding.root);
      this.binding = binding;
      ((TextView) binding.title).setOnClickListener(new MockTestTitleClickListener(this, MockTestsAdapter.this));
      ((TextView) binding.creationDateTime).setOnClickListener(new MockTestSubtitleClickListener(this, MockTestsAdapter.this));
      ((ImageView) binding.edit).setOnClickListener(new EditMockTestClickListener(this, MockTestsAdapter.this, binding));
      ((ImageView) binding.delete).setOnClickListener(new DeleteMockTestClickListener(this, MockTestsAdapter.this));
    }

    MockTestsAdapter getAdapter() {
      return MockTestsAdapter.this;
    }

    /**
     * Builds the quiz bundle from the holder's row, e.g. id 7 gives file name "mock_test_7". It
     * navigates to quiz settings above the kept mock tests list, then asks the activity for an
     * interstitial ad. The context must be a MainActivity, or the cast fails after navigation.
     */
    public static void playQuiz(MockTestViewHolder holder) {
      if (ContextChecker.isUsable(holder.getAdapter().context)) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_for_mock_tests", true);
        bundle.putInt("mock_test_id", holder.getAdapter().mockTests.get(holder.getAdapterPosition()).id);
        bundle.putString("mock_test_title", holder.getAdapter().mockTests.get(holder.getAdapterPosition()).title);
        bundle.putString("mock_test_file_name", "mock_test_"
            + holder.getAdapter().mockTests.get(holder.getAdapterPosition()).id);
        Navigation.findNavController((CardView) holder.binding.root).navigate(R.id.quizSettingsFragment, bundle,
            new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());
        ((MainActivity) holder.getAdapter().context).maybeShowInterstitialAd();
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    context = viewGroup.getContext();
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.list_item_mock_tests, viewGroup, false);
    // Records each view id before looking it up, so the exception names the first one the layout
    // lacks.
    int missingId = R.id.counter;
    TextView counter = (TextView) ViewBindingHelper.findChildViewById(view, R.id.counter);
    if (counter != null) {
      missingId = R.id.delete;
      ImageView delete = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.delete);
      if (delete != null) {
        missingId = R.id.edit;
        ImageView edit = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.edit);
        if (edit != null) {
          missingId = R.id.mockTestCreationDateTime;
          TextView creationDateTime = (TextView) ViewBindingHelper.findChildViewById(view, R.id.mockTestCreationDateTime);
          if (creationDateTime != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindingHelper.findChildViewById(view, R.id.title);
            if (title != null) {
              missingId = R.id.totalQuestions;
              TextView totalQuestions = (TextView) ViewBindingHelper.findChildViewById(view, R.id.totalQuestions);
              if (totalQuestions != null) {
                MockTestItemBinding binding = new MockTestItemBinding((CardView) view, counter, delete, edit,
                    creationDateTime, title, totalQuestions);
                return new MockTestViewHolder(binding);
              }
            }
          }
        }
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    MockTestViewHolder holder = (MockTestViewHolder) viewHolder;
    ItemAnimations.showCounter(position, 1, (TextView) holder.binding.counter);
    ((TextView) holder.binding.title).setText(mockTests.get(position).title);
    ((TextView) holder.binding.totalQuestions).setText(String.valueOf(mockTests.get(position).totalQuestions));
    // With no creation time, the date view is cleared, so a recycled row shows no earlier date.
    if (mockTests.get(position).creationDateTime != null) {
      // Formats in the device's zone as RFC 1123 (weekday, day, month, year, time and offset); any
      // failure falls back to the value's toString so the row still shows a time.
      try {
        ((TextView) holder.binding.creationDateTime).setText(String.valueOf(DateTimeFormatter
            .RFC_1123_DATE_TIME
            .format(mockTests.get(position).creationDateTime
                .atZone(ZoneId.systemDefault()))));
      } catch(Exception e) {
        ((TextView) holder.binding.creationDateTime).setText(mockTests.get(position).creationDateTime.toString());
      }
    } else {
      ((TextView) holder.binding.creationDateTime).setText("");
    }
  }

  @Override
  public int getItemCount() {
    return mockTests.size();
  }

  /**
   * Holds the given list itself, not a copy, so the owner's later changes show after a notify
   * call.
   */
  public MockTestsAdapter(List<MockTest> mockTests, CreateMockTestViewModel repositories) {
    this.mockTests = mockTests;
    this.repositories = repositories;
  }
}
