// Stand-in for the Mobile Ads flag reader (ads are not rebuilt): every flag reads its default.
package q4;

public class bk {

    public static final Flags d = new Flags();

    public static class Flags {
        public final Reader c = new Reader();
    }

    public static class Reader {
        public <T> T a(jn<T> flag) {
            return flag.a;
        }
    }
}
