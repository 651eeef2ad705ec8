// Stand-in for the Mobile Ads interstitial load callback (ads are not rebuilt).
package z3;

public abstract class b_2 {

    /** The load failed. */
    public abstract void a(r3.i_2 loadAdError);

    /** An interstitial (a z3.a_2) was loaded. */
    public abstract void b(Object loadedAd);
}
