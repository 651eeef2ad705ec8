// Stand-in for the Mobile Ads initialisation listener (ads are not rebuilt).
package v3;

public interface b_2 {

    void a(a_2 status);
}
