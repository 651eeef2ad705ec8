// Stand-in for the Mobile Ads banner manager interface (ads are not rebuilt).
package q4;

import android.os.RemoteException;

public interface uk {

    /** Destroys the ad. */
    void c() throws RemoteException;

    /** Pauses the ad. */
    void d() throws RemoteException;

    /** Resumes the ad. */
    void g() throws RemoteException;
}
