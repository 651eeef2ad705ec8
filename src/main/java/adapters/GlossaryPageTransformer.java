/*
 * Maps each ViewPager2 page's distance from the centre to a scale and an alpha. Both change
 * linearly between the centre and one page away, and stay at their minimums beyond that.
 */
package adapters;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks and fades the glossary pages as they slide away from the centre.
 */
public class GlossaryPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in the centre and -1 or 1 for a page one width away.
        float offset = Math.min(1f, Math.abs(position));
        // Example: position 0.5 gives offset 0.5, scale 1 - 0.15 * 0.5 = 0.925 and alpha 1 - 0.5 *
        // 0.5 = 0.75.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
