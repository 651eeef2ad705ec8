// Stand-in for the Mobile Ads initialisation status (ads are not rebuilt).
package v3;

public class a_2 {
}
