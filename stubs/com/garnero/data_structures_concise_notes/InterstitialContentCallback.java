// Part of the ad stand-ins (ads are not rebuilt): the content callback MainActivity registers on a
// loaded interstitial. No ad loads, so it is never created.
package com.garnero.data_structures_concise_notes;

public class InterstitialContentCallback {

    /** The load callback that registered this one. */
    public final z3.b_2 loadCallback;

    public InterstitialContentCallback(z3.b_2 loadCallback) {
        this.loadCallback = loadCallback;
    }
}
