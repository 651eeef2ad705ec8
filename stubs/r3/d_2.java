// Stand-in for the Mobile Ads ad request (ads are not rebuilt).
package r3;

public class d_2 {

    public d_2(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}
