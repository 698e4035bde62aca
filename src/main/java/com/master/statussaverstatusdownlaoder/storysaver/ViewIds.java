/*
 * Republishes R.id values as constants of the same names, so code that reads ViewIds finds the
 * same views as code that reads R.id. The ad ids come in sets: plain ones shared by Main's bottom
 * ad, the list's ad slots and the single ad of other screens, Drawer ones for a second ad view in
 * Main, and ED ones inside the exit dialog.
 */
package com.master.statussaverstatusdownlaoder.storysaver;

import com.master.statussaverstatusdownlaoder.R;

/**
 * The view ids that the activities, fragments and view holders look up, taken from R.
 */
public final class ViewIds {
    /**
     * Private, so the class only carries constants and is never instantiated.
     */
    private ViewIds() {
    }

    public static final int ad_media = R.id.ad_media;
    public static final int aviLoader = R.id.aviLoader;
    public static final int btnAdCallToAction = R.id.btnAdCallToAction;
    public static final int btnAdCallToActionED = R.id.btnAdCallToActionED;
    public static final int btnDelete = R.id.btnDelete;
    public static final int btnDrawerAdCallToAction = R.id.btnDrawerAdCallToAction;
    public static final int btnSave = R.id.btnSave;
    public static final int btnShare = R.id.btnShare;
    public static final int detail_imageViews = R.id.detail_imageViews;
    public static final int drawer_layout = R.id.drawer_layout;
    /**
     * The ad view inside Main's exit dialog, which holds the ED ids.
     */
    public static final int exitNativeAdView = R.id.exitNativeAdView;
    public static final int fb_ad_media_ed = R.id.fb_ad_media_ed;
    public static final int fb_drawer_ad_media = R.id.fb_drawer_ad_media;
    public static final int imageView = R.id.imageView;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int ivAdIconED = R.id.ivAdIconED;
    public static final int ivDrawerAdIcon = R.id.ivDrawerAdIcon;
    public static final int ivPlay = R.id.ivPlay;
    public static final int nativeAdview = R.id.nativeAdview;
    public static final int nativeAdviewDrawer = R.id.nativeAdviewDrawer;
    public static final int nav_view = R.id.nav_view;
    /**
     * Its appearance in Main marks a list ad slot; it is hidden once that slot's ad is shown.
     */
    public static final int progresBar = R.id.progresBar;
    public static final int rlDrawerIcon = R.id.rlDrawerIcon;
    public static final int rootHowToUse = R.id.rootHowToUse;
    public static final int toolbar = R.id.toolbar;
    public static final int tvAdBody = R.id.tvAdBody;
    public static final int tvAdBodyED = R.id.tvAdBodyED;
    public static final int tvAdTitle = R.id.tvAdTitle;
    public static final int tvAdTitleED = R.id.tvAdTitleED;
    public static final int tvDrawerAdBody = R.id.tvDrawerAdBody;
    public static final int tvDrawerAdTitle = R.id.tvDrawerAdTitle;
    public static final int tvNoDataFound = R.id.tvNoDataFound;
    /**
     * Main's two-page pager; viewpager below is a separate id.
     */
    public static final int viewPagerMain = R.id.viewPagerMain;
    public static final int viewpager = R.id.viewpager;
}
