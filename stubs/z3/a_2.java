// Stand-in for the Mobile Ads interstitial (ads are not rebuilt): no ad ever loads.
package z3;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    /**
     * Loads an interstitial: the stand-in never loads one and never calls the callback back.
     */
    public static void a(Context context, String adUnitId, r3.d_2 request, b_2 loadCallback) {
    }

    /** Sets the full-screen content callback. */
    public void b(Object contentCallback) {
    }

    /** Shows the ad. */
    public void d(Activity activity) {
    }
}
