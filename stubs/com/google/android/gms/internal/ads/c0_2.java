// Stand-in for the Mobile Ads banner core (ads are not rebuilt).
package com.google.android.gms.internal.ads;

/**
 * The banner's core. No ad is ever loaded, so it holds no ad manager.
 */
public class c0_2 {

    public q4.uk i;
}
