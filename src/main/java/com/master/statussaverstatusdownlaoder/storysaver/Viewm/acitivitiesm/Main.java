/*
 * Runs the main screen: a toolbar with a navigation drawer, a two-page pager of status lists,
 * native ads in three places, and an exit dialog on back. onCreate sets the layout and wires the
 * drawer first. The pager is built and ad loading starts only once storage-write permission is
 * held, either at once or from the permission callback. One ad is preloaded into the nativeAd
 * field for the exit dialog. Others are loaded whenever the view model's LiveData flags emit true,
 * and are bound into the main or drawer ad views. View lookups go through a per-activity id cache,
 * and the view model is resolved lazily through Koin.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.CustomViewPager;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.ExitDialogManager;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.NativeAdLoader;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.PermissionRequester;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.PermissionUtil;
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds;
import com.master.statussaverstatusdownlaoder.storysaver.adapter.TabPagerAdapter;
import com.master.statussaverstatusdownlaoder.storysaver.statuslist.MediaTabsFragment;
import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils;
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.IntentsKt;

import java.util.HashMap;

public final class Main
        extends AppCompatActivity
{
    /**
     * Resolved on the first getStatusViewModel call, which setupToolbarAndDrawer makes during
     * onCreate. The NONE mode skips locking, so the value must only be read from one thread, the
     * main thread, as every shown caller does.
     */
    private final Lazy<StatusViewModel> statusViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StatusViewModelInit(this, null, null));

    /**
     * Preloaded ad for the exit dialog, set by loadNativeAd's callback after permission setup has
     * run. It stays null until then, and onBackPressed then shows the dialog without an ad.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Set in setupAfterPermission before setupViewPager reads it to pick the starting page.
     */
    private boolean whatsAppInstalled;

    /**
     * Raw map from view id to View, created on the first findCachedView call and never cleared.
     */
    private HashMap viewCache;

    /**
     * These four static helpers let the anonymous callbacks reach private members through a plain
     * static call. Each one only forwards its arguments.
     */
    public static final void onStoragePermissionGranted(Main main) {
        main.setupAfterPermission();
    }

    public static final void callSuperOnBackPressed(Main main) {
        main.superOnBackPressed();
    }

    public static final void showMainAd(Main main, UnifiedNativeAd nativeAd) {
        main.bindMainNativeAd(nativeAd);
    }

    public static final void showDrawerAd(Main main, UnifiedNativeAd nativeAd) {
        main.bindDrawerNativeAd(nativeAd);
    }

    /**
     * Fills a freshly inflated exit dialog layout with the ad's headline, media, icon, body and
     * call to action, then attaches the ad. A null view makes it do nothing. The ad must be
     * non-null, since its getters are called directly.
     */
    private final void bindExitDialogAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        if (nativeAdView != null) {
            TextView tvAdTitleED = (TextView) nativeAdView.findViewById(ViewIds.tvAdTitleED);
            tvAdTitleED.setText(nativeAd.getHeadline());
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(ViewIds.fb_ad_media_ed));
            // The listener crops each ImageView that the media view adds as a direct child, so ad
            // images fill the frame.
            nativeAdView.getMediaView().setOnHierarchyChangeListener(new AdMediaCenterCropListener());
            // A missing icon hides the round image view rather than leaving an empty circle;
            // otherwise the icon's drawable is shown in it.
            if (nativeAd.getIcon() == null) {
                ImageView ivAdIconED = (CircleImageView) nativeAdView.findViewById(ViewIds.ivAdIconED);
                ivAdIconED.setVisibility(View.GONE);
            } else {
                ImageView ivAdIconED = (CircleImageView) nativeAdView.findViewById(ViewIds.ivAdIconED);
                ivAdIconED.setVisibility(View.VISIBLE);
                CircleImageView circleImageView = (CircleImageView) nativeAdView.findViewById(ViewIds.ivAdIconED);
                NativeAd.Image icon = nativeAd.getIcon();
                circleImageView.setImageDrawable(icon.getDrawable());
            }
            if (nativeAd.getBody() != null) {
                TextView tvAdBodyED = (TextView) nativeAdView.findViewById(ViewIds.tvAdBodyED);
                tvAdBodyED.setText(nativeAd.getBody());
            } else {
                TextView tvAdBodyED = (TextView) nativeAdView.findViewById(ViewIds.tvAdBodyED);
                tvAdBodyED.setVisibility(View.GONE);
            }
            // Without call to action text the button is hidden and never registered, so the ad
            // view then has no call to action view.
            if (nativeAd.getCallToAction() == null) {
                Button btnAdCallToActionED = (Button) nativeAdView.findViewById(ViewIds.btnAdCallToActionED);
                btnAdCallToActionED.setVisibility(View.GONE);
            } else {
                Button btnAdCallToActionED2 = (Button) nativeAdView.findViewById(ViewIds.btnAdCallToActionED);
                btnAdCallToActionED2.setVisibility(View.VISIBLE);
                Button btnAdCallToActionED3 = (Button) nativeAdView.findViewById(ViewIds.btnAdCallToActionED);
                btnAdCallToActionED3.setText(nativeAd.getCallToAction());
                nativeAdView.setCallToActionView((Button) nativeAdView.findViewById(ViewIds.btnAdCallToActionED));
            }
            // The ad is attached only after the media and call to action views are registered, so
            // the ad view already knows its asset views when it takes the ad.
            nativeAdView.setNativeAd(nativeAd);
            nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once storage permission is held, from onCreate or the permission callback. It needs the
     * layout already set, since it reads the pager through the view cache.
     */
    private final void setupAfterPermission() {
        // The result decides the pager's start page, so it must be stored before setupViewPager
        // runs.
        whatsAppInstalled = FileUtils.isAppInstalled("com.whatsapp", this);
        FileUtils.isAppInstalled("com.whatsapp.w4b", this);
        CustomViewPager cViewPager = (CustomViewPager) findCachedView(ViewIds.viewPagerMain);
        setupViewPager(cViewPager);
        // Preloads the exit dialog ad into the nativeAd field; nothing is shown yet.
        loadNativeAd();
        // The observer is bound to this activity's lifecycle. Each true value loads a new ad into
        // the main ad view, and false values do nothing.
        getStatusViewModel().getHomeBottomNativeAd().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                if (bool.booleanValue()) {
                    Activity activity = Main.this;
                    String string = activity.getString(com.master.statussaverstatusdownlaoder.R.string.native_id);
                    // Requests one ad with the native_id unit; the callback hands it to
                    // bindMainNativeAd through showMainAd.
                    NativeAdLoader.loadNativeAd(activity, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            Main.showMainAd(Main.this, ad);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only stores the loaded ad; it is shown later, when the exit dialog is built on a back press.
     */
    private final void loadNativeAd() {
        String string = getString(com.master.statussaverstatusdownlaoder.R.string.native_id);
        NativeAdLoader.loadNativeAd(this, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                Main.this.setNativeAd2(ad);
            }
        });
    }

    /**
     * Called from onCreate right after setContentView and before the permission check, so the
     * toolbar and drawer are set up even while permission is still pending.
     */
    private final void setupToolbarAndDrawer() {
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        // The title is set before setSupportActionBar, so the action bar starts out with it.
        toolbar.setTitle(getResources().getString(com.master.statussaverstatusdownlaoder.R.string.whatsapp_stauses));
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        // The toggle links the drawer and the toolbar. Added as a drawer listener, it follows open
        // and close, and syncState sets its indicator to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(ViewIds.drawer_layout), (Toolbar) findCachedView(ViewIds.toolbar), com.master.statussaverstatusdownlaoder.R.string.navigation_drawer_open, com.master.statussaverstatusdownlaoder.R.string.navigation_drawer_close);
        ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).addDrawerListener(toggle);
        toggle.syncState();
        // Same pattern as the home ad observer: each true value loads one ad and binds it into the
        // drawer through showDrawerAd.
        getStatusViewModel().getInsideDrawerNativeAd().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                if (bool.booleanValue()) {
                    Activity activity = Main.this;
                    String string = activity.getString(com.master.statussaverstatusdownlaoder.R.string.native_id);
                    NativeAdLoader.loadNativeAd(activity, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            Main.showDrawerAd(Main.this, ad);
                        }
                    });
                }
            }
        });
        NavigationView navigationView = (NavigationView) findCachedView(ViewIds.nav_view);
        if (navigationView != null) {
            // A null tint list lets the menu icons keep their own colors instead of a shared tint.
            navigationView.setItemIconTintList(null);
        }
        NavigationView navigationView2 = (NavigationView) findCachedView(ViewIds.nav_view);
        if (navigationView2 != null) {
            navigationView2.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public final boolean onNavigationItemSelected(MenuItem menuItem) {
                    // Page indices 0 and 1 below must match the order of the fragments added in
                    // setupViewPager.
                    int itemId = menuItem.getItemId();
                    if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_simple) {
                        CustomViewPager cViewPager = (CustomViewPager) Main.this.findCachedView(ViewIds.viewPagerMain);
                        cViewPager.setCurrentItem(0);
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.action_moreapps) {
                        // Opens a fixed store page in the browser; the false argument means no new
                        // task is forced.
                        IntentsKt.browse(Main.this, "https://play.google.com/store/apps/developer?id=Example+Studio&hl=en", false);
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_business) {
                        CustomViewPager cViewPager2 = (CustomViewPager) Main.this.findCachedView(ViewIds.viewPagerMain);
                        cViewPager2.setCurrentItem(1);
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_share) {
                        Main.this.shareApp();
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_send) {
                        Main.this.startActivity(new Intent(Main.this, HowToUse.class));
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_rate) {
                        // Builds the store listing address from a fixed prefix followed by this
                        // app's own package id.
                        Main activity = Main.this;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("https://play.google.com/store/apps/details?id=");
                        stringBuilder.append(Main.this.getPackageName());
                        IntentsKt.browse(activity, stringBuilder.toString(), false);
                    } else if (itemId == com.master.statussaverstatusdownlaoder.R.id.nav_privacy_policy) {
                        IntentsKt.browse(Main.this, "https://sites.google.com/view/examplestudio/home", false);
                    }
                    ((DrawerLayout) Main.this.findCachedView(ViewIds.drawer_layout)).closeDrawer(Gravity.START);
                    return true;
                }
            });
        }
    }

    /**
     * Builds the two pages: page 0 from newInstance(false) and page 1 from newInstance(true), both
     * with empty titles.
     */
    private final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MediaTabsFragment().newInstance(false), "");
        adapter.addFragment(new MediaTabsFragment().newInstance(true), "");
        viewPager.setAdapter(adapter);
        // For example, when the first package check fails, whatsAppInstalled is false and the
        // pager opens on page 1.
        if (whatsAppInstalled) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Binds an ad into the main screen's ad view, found through the view cache. A null ad is
     * ignored and leaves the view as it was.
     */
    private final void bindMainNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            UnifiedNativeAdView nativeAdview = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
            TextView tvAdTitle = (TextView) nativeAdview.findViewById(ViewIds.tvAdTitle);
            tvAdTitle.setText(nativeAd.getHeadline());
            ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).setMediaView((MediaView) ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).findViewById(ViewIds.ad_media));
            ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).getMediaView().setOnHierarchyChangeListener(new ImageCenterCropListener());
            UnifiedNativeAdView unifiedNativeAdView;
            ImageView ivAdIcon;
            // Icon handling matches the exit dialog: a null icon hides the round image, otherwise
            // the image is shown with the icon's drawable.
            if (nativeAd.getIcon() == null) {
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                ivAdIcon = (CircleImageView) unifiedNativeAdView.findViewById(ViewIds.ivAdIcon);
                ivAdIcon.setVisibility(View.GONE);
            } else {
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                ivAdIcon = (CircleImageView) unifiedNativeAdView.findViewById(ViewIds.ivAdIcon);
                ivAdIcon.setVisibility(View.VISIBLE);
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                CircleImageView circleImageView = (CircleImageView) unifiedNativeAdView.findViewById(ViewIds.ivAdIcon);
                NativeAd.Image icon = nativeAd.getIcon();
                circleImageView.setImageDrawable(icon.getDrawable());
            }
            if (nativeAd.getBody() != null) {
                // Unlike the other assets, the body view is looked up by id in the whole activity
                // layout rather than inside the ad view.
                TextView tvAdBody = (TextView) findCachedView(ViewIds.tvAdBody);
                tvAdBody.setText(nativeAd.getBody());
                tvAdBody.setVisibility(View.VISIBLE);
            } else {
                TextView tvAdBody2 = (TextView) findCachedView(ViewIds.tvAdBody);
                tvAdBody2.setVisibility(View.GONE);
            }
            Button btnAdCallToAction;
            // Without call to action text the button is hidden and is not registered with the ad
            // view.
            if (nativeAd.getCallToAction() == null) {
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                btnAdCallToAction = (Button) unifiedNativeAdView.findViewById(ViewIds.btnAdCallToAction);
                btnAdCallToAction.setVisibility(View.GONE);
            } else {
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                btnAdCallToAction = (Button) unifiedNativeAdView.findViewById(ViewIds.btnAdCallToAction);
                btnAdCallToAction.setVisibility(View.VISIBLE);
                unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
                btnAdCallToAction = (Button) unifiedNativeAdView.findViewById(ViewIds.btnAdCallToAction);
                btnAdCallToAction.setText(nativeAd.getCallToAction());
                ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).setCallToActionView((Button) ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction));
            }
            ((UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview)).setNativeAd(nativeAd);
            // The ad view becomes visible only after the ad has been attached.
            UnifiedNativeAdView nativeAdview2 = (UnifiedNativeAdView) findCachedView(ViewIds.nativeAdview);
            nativeAdview2.setVisibility(View.VISIBLE);
        }
    }

    // Shows the ad in the navigation drawer and hides the drawer icon.
    private final void bindDrawerNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            // Each lookup walks from the drawer layout through the navigation view to the drawer
            // ad view by id. Only the drawer layout comes from the cache; the nested views are
            // found again each time.
            UnifiedNativeAdView nativeAdviewDrawer = (UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer);
            TextView tvDrawerAdTitle = (TextView) nativeAdviewDrawer.findViewById(ViewIds.tvDrawerAdTitle);
            tvDrawerAdTitle.setText(nativeAd.getHeadline());
            ((UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer)).setMediaView((MediaView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.fb_drawer_ad_media));
            ((UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer)).getMediaView().setOnHierarchyChangeListener(new DrawerImageCenterCropListener());
            ImageView ivDrawerAdIcon;
            // Same asset rules as the other binders: a missing icon, body or call to action hides
            // that view.
            if (nativeAd.getIcon() == null) {
                ivDrawerAdIcon = (CircleImageView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.ivDrawerAdIcon);
                ivDrawerAdIcon.setVisibility(View.GONE);
            } else {
                ivDrawerAdIcon = (CircleImageView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.ivDrawerAdIcon);
                ivDrawerAdIcon.setVisibility(View.VISIBLE);
                ((CircleImageView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.ivDrawerAdIcon)).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            if (nativeAd.getBody() != null) {
                TextView tvDrawerAdBody = (TextView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.tvDrawerAdBody);
                tvDrawerAdBody.setText(nativeAd.getBody());
                tvDrawerAdBody.setVisibility(View.VISIBLE);
            } else {
                TextView tvDrawerAdBody = (TextView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.tvDrawerAdBody);
                tvDrawerAdBody.setVisibility(View.GONE);
            }
            Button btnDrawerAdCallToAction;
            if (nativeAd.getCallToAction() == null) {
                btnDrawerAdCallToAction = (Button) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.btnDrawerAdCallToAction);
                btnDrawerAdCallToAction.setVisibility(View.GONE);
            } else {
                btnDrawerAdCallToAction = (Button) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.btnDrawerAdCallToAction);
                btnDrawerAdCallToAction.setVisibility(View.VISIBLE);
                btnDrawerAdCallToAction = (Button) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.btnDrawerAdCallToAction);
                btnDrawerAdCallToAction.setText(nativeAd.getCallToAction());
                ((UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer)).setCallToActionView((Button) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer).findViewById(ViewIds.btnDrawerAdCallToAction));
            }
            ((UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer)).setNativeAd(nativeAd);
            UnifiedNativeAdView nativeAdviewDrawer2 = (UnifiedNativeAdView) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.nativeAdviewDrawer);
            nativeAdviewDrawer2.setVisibility(View.VISIBLE);
            // The drawer icon block is hidden only here, after an ad has been bound and shown.
            RelativeLayout rlDrawerIcon = (RelativeLayout) ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).findViewById(ViewIds.nav_view).findViewById(ViewIds.rlDrawerIcon);
            rlDrawerIcon.setVisibility(View.GONE);
        }
    }

    // Looks up a view by id and keeps it for later calls.
    public View findCachedView(int i) {
        // Entries are never cleared, so the cache relies on setContentView being called once, as
        // onCreate does. A missing id yields null, which is stored but reads back as absent, so
        // that id is looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Runs StatusViewModelInit on first use and returns the same instance after that.
     */
    public final StatusViewModel getStatusViewModel() {
        return (StatusViewModel) this.statusViewModel.getValue();
    }

    /**
     * Called from loadNativeAd's callback; a later load replaces the earlier ad.
     */
    public final void setNativeAd2(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final void shareApp() {
        // The message is the share_app_msg string, then two spaces, then the package name.
        // app_name is passed as the share subject.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(com.master.statussaverstatusdownlaoder.R.string.id_share_app_msg));
        stringBuilder.append("  ");
        stringBuilder.append(getPackageName());
        String stringBuilder2 = stringBuilder.toString();
        String string = getString(com.master.statussaverstatusdownlaoder.R.string.app_name);
        IntentsKt.share(this, stringBuilder2, string);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and is only closed.
        if (((DrawerLayout) findCachedView(ViewIds.drawer_layout)).isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) findCachedView(ViewIds.drawer_layout)).closeDrawer(Gravity.START);
            return;
        }
        // The dialog layout is inflated anew on each back press, so each dialog gets fresh views
        // to bind.
        View deleteConformationView = getLayoutInflater().inflate(com.master.statussaverstatusdownlaoder.R.layout.exit_dialog_box, null);
        UnifiedNativeAd loadedAd = this.nativeAd;
        // With no preloaded ad yet, the dialog still shows, just without the ad filled in.
        if (loadedAd != null) {
            bindExitDialogAd(loadedAd, (UnifiedNativeAdView) deleteConformationView.findViewById(ViewIds.exitNativeAdView));
        }
        deleteConformationView.findViewById(com.master.statussaverstatusdownlaoder.R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitDialogManager instance = ExitDialogManager.Companion.getInstance(Main.this);
                if (instance != null) {
                    instance.dismiss();
                }
            }
        });
        // Exit dismisses the dialog and then runs the inherited back handling through the helper.
        // This bypasses this override, so the dialog is not shown again.
        deleteConformationView.findViewById(com.master.statussaverstatusdownlaoder.R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitDialogManager instance = ExitDialogManager.Companion.getInstance(Main.this);
                if (instance != null) {
                    instance.dismiss();
                }
                Main.callSuperOnBackPressed(Main.this);
            }
        });
        // Both the manager and attachView may return null. In either case no dialog is shown, and
        // the back press is still consumed.
        ExitDialogManager instance = ExitDialogManager.Companion.getInstance(this);
        if (instance != null) {
            instance = instance.attachView(deleteConformationView, true);
            if (instance != null) {
                instance.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set first, since every later step finds its views through the
        // cache.
        setContentView(com.master.statussaverstatusdownlaoder.R.layout.main);
        setupToolbarAndDrawer();
        // When write permission is already held, setup runs at once and no request is made.
        if (PermissionUtil.Companion.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            setupAfterPermission();
            return;
        }
        // The String callback runs the permission setup. The no-argument callback finishes the
        // activity, so in that case the pager is never built.
        PermissionRequester.request(this, this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                Main.onStoragePermissionGranted(Main.this);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Main.this.finish();
                return Unit.INSTANCE;
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items inflated here are handled in onOptionsItemSelected.
        getMenuInflater().inflate(com.master.statussaverstatusdownlaoder.R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This item runs shareApp; handling then falls through to the next check and the super
        // call.
        if (itemId == com.master.statussaverstatusdownlaoder.R.id.action_settings) {
            shareApp();
        }
        if (itemId == com.master.statussaverstatusdownlaoder.R.id.action_list_type) {
            // Switches the list type between 3 and 2.
            Integer tab = getStatusViewModel().getTab();
            // Worked cases: null or 2 sets 3, 3 sets 2, and any other value, such as 5, also sets
            // 3.
            if (tab == null || tab.intValue() != 3) {
                getStatusViewModel().setTab(3);
            } else {
                getStatusViewModel().setTab(2);
            }
        }
        // For every item, the result comes from the super call rather than a fixed true.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Private wrapper so that callbacks can reach the inherited back handling and skip this
     * class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
