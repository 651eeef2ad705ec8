// Stand-in for the Mobile Ads load error (ads are not rebuilt).
package r3;

public class i_2 {
}
