/*
 * Starts the quiz for the tapped row when its creation-date text is clicked, through the shared
 * playQuiz.
 */
package app.ui;

import android.view.View;

public class MockTestSubtitleClickListener implements View.OnClickListener {
  public final MockTestsAdapter.MockTestViewHolder holder;

  public MockTestSubtitleClickListener(MockTestsAdapter.MockTestViewHolder holder, MockTestsAdapter adapter) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    MockTestsAdapter.MockTestViewHolder.playQuiz(holder);
  }
}
