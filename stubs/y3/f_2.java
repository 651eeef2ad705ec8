// Stand-in for the Mobile Ads status notifier (ads are not rebuilt): hands the status to the listener.
package y3;

import com.google.android.gms.internal.ads.d0_2;

public class f_2 implements Runnable {

    private final d0_2 manager;
    private final v3.b_2 listener;

    public f_2(d0_2 manager, v3.b_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.c());
    }
}
