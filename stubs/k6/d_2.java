// Stand-in for the in-app review manager (review is not rebuilt): there is no Play Store here.
package k6;

import android.app.Activity;

import tasks.Task;

public class d_2 {

    public final h_2 a;

    public d_2(h_2 impl) {
        this.a = impl;
    }

    /**
     * Shows the review flow for the requested review info. Without a Play Store it fails.
     */
    public Task launchReviewFlow(Activity activity, Object reviewInfo) {
        // Ignores both arguments, which Play Core uses to show the flow.
        return e.i_2.d(new com.google.android.play.core.review.ReviewException(-1));
    }
}
