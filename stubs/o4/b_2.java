// Stand-in for the Mobile Ads object wrapper (ads are not rebuilt): holds one value.
package o4;

public class b_2<T> {

    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
