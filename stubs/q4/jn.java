// Stand-in for a Mobile Ads flag (ads are not rebuilt): a flag with its default value.
package q4;

public class jn<T> {

    public final T a;

    public jn(T defaultValue) {
        this.a = defaultValue;
    }
}
