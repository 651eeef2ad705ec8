// Stand-in for the Play Core task helper (review is not rebuilt): builds an already failed task.
package e;

import tasks.Task;
import tasks.TaskCompletionSource;

public class i_2 {

    public static Task d(Exception exception) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(exception);
        return source.task;
    }
}
