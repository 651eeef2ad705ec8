// Stand-in for the in-app review request (review is not rebuilt); no service ever receives it.
package k6;

import tasks.TaskCompletionSource;

public class f_2 {

    public f_2(h_2 impl, TaskCompletionSource source, TaskCompletionSource result) {
    }
}
