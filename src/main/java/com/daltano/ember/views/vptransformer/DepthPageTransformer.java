package com.daltano.ember.views.vptransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving to the left slide away as usual; the page coming in from the right rises from
 * behind: it stays in place, fading in and growing from 75% to full size as it comes forward.
 * position is the page's offset from the centre in page widths (-1 left, 0 centre, 1 right).
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1 || position >= 1) {
            // Off screen: hidden, and reset to a plain page.
            page.setAlpha(0f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 0) {
            // The current page, or the one moving out to the left.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The page on the right: held under the current one instead of sliding in.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
