/*
 * Produces a flip effect for ViewPager pages. Each page is shifted back onto the center, only the
 * page within half a width of center is visible, and pages within one width are rotated about the
 * Y axis according to their offset.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Utilm.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Cancels the pager's own horizontal offset, so every page is drawn at the same place.
        view.setTranslationX(-(position * (float)view.getWidth()));
        view.setCameraDistance(12000);

        if ((double) position < 0.5 && (double)position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (position < -1.0f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0.0f) { // [-1,0]
            view.setAlpha(1f);
            // Example: position -0.5 gives 180 * (1 - 0.5 + 1) = 270 degrees; -1 gives 180 and 0
            // gives 360.
            view.setRotationY(180 * (1 - Math.abs(position)+1));
        } else if (position <= 1.0f) { // (0,1]
            view.setAlpha(1f);
            view.setRotationY(-180 * ((1 - Math.abs(position)) +1 ));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
