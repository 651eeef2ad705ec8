/*
 * Completion listener for the review request. On success, the task's result and the activity go to
 * the manager's launchReviewFlow; on failure it does nothing, so the user sees no error.
 */
package review;

import com.garnero.data_structures_concise_notes.MainActivity;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Receives the in-app review request of every tenth start. When the review info arrived, the
 * review flow is launched over the activity; a failed request (no Play Store) shows nothing.
 */
public class ReviewRequestListener implements OnCompleteListener<Object> {

    public final MainActivity activity;
    public final k6.d_2 manager;

    public ReviewRequestListener(MainActivity activity, k6.d_2 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task task) {
        // getResult is read only after isSuccessful, because a failed task has no review info to
        // pass on.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
