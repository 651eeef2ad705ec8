// Stand-in for a Mobile Ads listener (ads are not rebuilt).
package q4;

import com.google.android.gms.internal.ads.d0_2;

public class lm {

    public lm(d0_2 manager) {
    }
}
