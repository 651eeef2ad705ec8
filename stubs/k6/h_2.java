// Stand-in for the in-app review service client (review is not rebuilt): finds no Play Store, so its
// service is null and callers build a failed task.
package k6;

import android.content.Context;

import tasks.TaskCompletionSource;

public class h_2 {

    public static d7.d_2 c = new d7.d_2();

    /** The Play Store review service; null, because no Play Store is installed. */
    public final Service a = null;
    /** The package that asks for the review. */
    public String b;

    public h_2(Context context) {
        this.b = context.getPackageName();
    }

    /**
     * The review service.
     */
    public interface Service {
        void b(f_2 request, TaskCompletionSource source);
    }
}
