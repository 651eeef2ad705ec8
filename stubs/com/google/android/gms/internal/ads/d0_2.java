// Stand-in for the Mobile Ads settings manager (ads are not rebuilt): initialising it does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide settings manager. Its service calls do nothing and its status is plain.
 */
public class d0_2 {

    private static d0_2 instance;

    /** Listeners waiting for the initialisation status. */
    public final List<v3.b_2> a = new ArrayList<>();
    public final Object b = new Object();
    public final Service c = new Service();
    /** Initialisation started. */
    public boolean d;
    /** Initialisation finished. */
    public boolean e;
    public q4.nb0 g;

    public static synchronized d0_2 a() {
        if (instance == null) {
            instance = new d0_2();
        }
        return instance;
    }

    /** The initialisation status. */
    public v3.a_2 c() {
        return new v3.a_2();
    }

    public void d(Context context) {
    }

    /** The SDK version string. */
    public String b() {
        // Always "0", whereas the Mobile Ads SDK reports its actual version.
        return "0";
    }

    /**
     * The settings service; no call reaches an ad service.
     */
    public static class Service {

        public void Y2(q4.lm listener) throws RemoteException {
        }

        public void z2(q4.cv adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void A1(Object appId, o4.b_2<?> wrapper) throws RemoteException {
        }
    }
}
