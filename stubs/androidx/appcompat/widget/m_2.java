// Stand-in for the Mobile Ads logger (ads are not rebuilt): writes to the log.
package androidx.appcompat.widget;

import android.util.Log;

public class m_2 {

    private static final String TAG = "Ads";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void m(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void o(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
