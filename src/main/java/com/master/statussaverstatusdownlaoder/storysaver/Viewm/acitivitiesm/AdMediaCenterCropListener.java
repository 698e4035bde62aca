/*
 * Sets CENTER_CROP on each ImageView added as a direct child of the observed view group, so images
 * fill it and crop. Other children and removals are ignored. Main uses it on the exit dialog's ad
 * media view.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdMediaCenterCropListener
        implements ViewGroup.OnHierarchyChangeListener {
    AdMediaCenterCropListener() {}

    @Override
    public void onChildViewAdded(View view, View view2) {
        if ((view2 instanceof ImageView)) {
            ((ImageView)view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {}
}
