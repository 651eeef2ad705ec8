// Stand-in for the in-app update install-state listener (update is not rebuilt).
package g6;

public interface a_2 {

    /** Receives an install state (a com.google.android.play.core.install.InstallState). */
    void a(Object state);
}
