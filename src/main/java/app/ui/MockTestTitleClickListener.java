/*
 * Starts the quiz for the tapped row when its title is clicked, through the same playQuiz as the
 * date.
 */
package app.ui;

import android.view.View;

public class MockTestTitleClickListener implements View.OnClickListener {
  public final MockTestsAdapter.MockTestViewHolder holder;

  public MockTestTitleClickListener(MockTestsAdapter.MockTestViewHolder holder, MockTestsAdapter adapter) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    MockTestsAdapter.MockTestViewHolder.playQuiz(holder);
  }
}
