// Stand-in for the Mobile Ads banner view (ads are not rebuilt): an empty frame that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.c0_2;

/**
 * The banner base view. Its core holds no ad manager, so pause, resume and destroy do nothing.
 */
public class BaseAdView extends FrameLayout {

    public c0_2 m = new c0_2();

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads an ad for the request: the stand-in never loads one, so the view stays empty.
     */
    public void a(r3.d_2 request) {
    }
}
