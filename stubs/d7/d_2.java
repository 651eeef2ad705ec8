// Stand-in for the in-app review logger (review is not rebuilt): writes to the log.
package d7;

import android.util.Log;

public class d_2 {

    private static final String TAG = "PlayCore";

    public void k(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public void i(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
