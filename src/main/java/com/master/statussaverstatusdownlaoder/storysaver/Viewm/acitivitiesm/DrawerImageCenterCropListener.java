/*
 * Sets CENTER_CROP on each ImageView added as a direct child of the observed view group; other
 * children and removals are ignored. Main attaches it to the drawer ad's media view, so its images
 * fill the frame.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class DrawerImageCenterCropListener
        implements ViewGroup.OnHierarchyChangeListener {
    DrawerImageCenterCropListener() {}

    @Override
    public void onChildViewAdded(View view, View view2) {
        if ((view2 instanceof ImageView)) {
            ((ImageView)view2).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {}
}
