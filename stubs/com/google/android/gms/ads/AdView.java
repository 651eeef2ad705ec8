// Stand-in for the Mobile Ads banner (ads are not rebuilt): inflated from activity_main, never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
