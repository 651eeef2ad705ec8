// Stand-in for the Mobile Ads main-thread handler holder (ads are not rebuilt).
package q4;

import android.os.Handler;
import android.os.Looper;

public class r10 {

    public static Handler b = new Handler(Looper.getMainLooper());
}
