// Stand-in for a Mobile Ads helper (ads are not rebuilt): does nothing.
package q4;

import android.content.Context;

import com.google.android.gms.internal.ads.d0_2;

public class nb0 {

    public static nb0 o;

    public nb0(int size) {
    }

    public nb0(d0_2 manager) {
    }

    public void k(Context context, String appId) {
    }
}
