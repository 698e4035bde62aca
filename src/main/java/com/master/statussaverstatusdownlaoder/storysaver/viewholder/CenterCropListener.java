/*
 * Set as the hierarchy listener of an ad's media view. It switches each ImageView added there to
 * center crop and ignores other children and removals.
 */
package com.master.statussaverstatusdownlaoder.storysaver.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CenterCropListener implements ViewGroup.OnHierarchyChangeListener {
    CenterCropListener() {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
