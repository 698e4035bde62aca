/*
 * Hierarchy listener that sets CENTER_CROP on each ImageView added to the watched group; removals
 * are ignored.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ScaleTypeChangeListener implements ViewGroup.OnHierarchyChangeListener {

    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void onChildViewRemoved(View parent, View child) {
    }

    /**
     * Package-private, so only classes in this package, such as HowToUse, can create it.
     */
    ScaleTypeChangeListener() {
    }
}
