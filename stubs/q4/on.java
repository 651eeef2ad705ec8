// Stand-in for the Mobile Ads flag registry (ads are not rebuilt).
package q4;

import android.content.Context;

public class on {

    /** Whether initialisation is available in this session; on by default. */
    public static jn<Boolean> j3 = new jn<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
