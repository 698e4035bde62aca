package com.master.statussaverstatusdownlaoder.storysaver.data;

import androidx.lifecycle.r;

import c.a.b.b.g.d_2;
import c.a.d.e_2;
import c.c.a.e.b_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.c_2;
import com.google.firebase.remoteconfig.g_2;
import com.google.firebase.remoteconfig.n;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteAdValues;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.ApiService;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.RetrofitClient;

import g.b0.c.i_2;

/**
 * Holds the ad placement flags read from remote config, an ad index and the privacy-policy flag
 * kept in tinyDB. The Firebase auth and database arguments are only null-checked here and never
 * stored.
 */
public final class AdSettingsViewModel {

    private g_2 remoteConfig;
    /**
     * fetchAdSettings never writes adIndex; only setAdIndex and resolveAdIndex do.
     */
    private final r<Integer> adIndex;
    private final r<Boolean> splashNativeAd;
    private final r<Boolean> insideDrawerNativeAd;
    private final r<Boolean> homeBottomNativeAd;
    private final r<Boolean> homeImagesListNativeAd;
    private final r<Boolean> homeVideosListNativeAd;
    private final r<Boolean> sliderBottomNativeAd;
    private final r<Boolean> wallpaperInsideListNativeAd;
    private final r<Boolean> splashCloseInterstitial;
    private final r<Boolean> homeImagesClickInterstitial;
    private final r<Boolean> homeVideoClickInterstitial;
    private final r<Boolean> wallpaperClickInterstitial;
    private final r<Boolean> wallpaperDownloadClickInterstitial;
    private final r<Boolean> setAsWallpaperClickInterstitial;
    private b_2 preferences;


    public final r<Integer> getAdIndex() {
        return this.adIndex;
    }

    public final r<Boolean> getHomeImagesListNativeAd() {
        return this.homeImagesListNativeAd;
    }

    public final r<Boolean> getHomeVideosListNativeAd() {
        return this.homeVideosListNativeAd;
    }

    public final r<Boolean> getInsideDrawerNativeAd() {
        return this.insideDrawerNativeAd;
    }

    public final r<Boolean> getSliderBottomNativeAd() {
        return this.sliderBottomNativeAd;
    }

    public final r<Boolean> getSplashNativeAd() {
        return this.splashNativeAd;
    }

    public final r<Boolean> getWallpaperInsideListNativeAd() {
        return this.wallpaperInsideListNativeAd;
    }

    public final r<Boolean> getHomeBottomNativeAd() {
        return this.homeBottomNativeAd;
    }

    public final r<Boolean> getHomeVideoClickInterstitial() {
        return this.homeVideoClickInterstitial;
    }

    public final r<Boolean> getSplashCloseInterstitial() {
        return this.splashCloseInterstitial;
    }

    public final r<Boolean> getHomeImagesClickInterstitial() {
        return this.homeImagesClickInterstitial;
    }

    public final r<Boolean> getSetAsWallpaperClickInterstitial() {
        return this.setAsWallpaperClickInterstitial;
    }

    public final r<Boolean> getWallpaperClickInterstitial() {
        return this.wallpaperClickInterstitial;
    }

    public final r<Boolean> getWallpaperDownloadClickInterstitial() {
        return this.wallpaperDownloadClickInterstitial;
    }




    /**
     * All fourteen holders are created before fetchAdSettings runs because its completion callback
     * writes to every one of them through the getters.
     */
    public AdSettingsViewModel(g_2 firebaseRemoteConfig, FirebaseAuth firebaseAuth, c_2 firebaseDatabase, b_2 tinyDB) {
        i_2.c(firebaseRemoteConfig, "firebaseRemoteConfig");
        i_2.c(firebaseAuth, "firebaseAuth");
        i_2.c(firebaseDatabase, "firebaseDatabase");
        i_2.c(tinyDB, "tinyDB");
        this.remoteConfig = firebaseRemoteConfig;
        this.preferences = tinyDB;
        this.adIndex = new r<>();
        this.splashNativeAd = new r<>();
        this.insideDrawerNativeAd = new r<>();
        this.homeBottomNativeAd = new r<>();
        this.homeImagesListNativeAd = new r<>();
        this.homeVideosListNativeAd = new r<>();
        this.sliderBottomNativeAd = new r<>();
        this.wallpaperInsideListNativeAd = new r<>();
        this.splashCloseInterstitial = new r<>();
        this.homeImagesClickInterstitial = new r<>();
        this.homeVideoClickInterstitial = new r<>();
        this.wallpaperClickInterstitial = new r<>();
        this.wallpaperDownloadClickInterstitial = new r<>();
        this.setAsWallpaperClickInterstitial = new r<>();
        fetchAdSettings();
        ApiService apiService = RetrofitClient.INSTANCE.createService(ApiService.class);

    }

    /**
     * Loads all thirteen ad flags from one remote config entry, parsed as RemoteAdValues.
     */
    private final void fetchAdSettings() {
        this.remoteConfig.d().b(new d_2<Boolean>() {
            @Override
            public final void a(c.a.b.b.g.i_2<Boolean> it) {
                i_2.c(it, "it");
                // Every flag comes from this single key. Renaming it here must be matched by the
                // entry in the remote config.
                n remoteConfigValue = AdSettingsViewModel.this.remoteConfig.g("status_saver_ad_settingsdddd");
                i_2.b(remoteConfigValue, "firebaseRemoteConfig.get\u2026oteConfigUtil.AD_SETTING)");
                RemoteAdValues values = new e_2().i(remoteConfigValue.a(), RemoteAdValues.class);
                AdSettingsViewModel.this.getSplashNativeAd().h(values.getSplash_screen_native());
                AdSettingsViewModel.this.getInsideDrawerNativeAd().h(values.getInside_drawer_menu_native());
                AdSettingsViewModel.this.getHomeBottomNativeAd().h(values.getHome_screen_bottom_native());
                AdSettingsViewModel.this.getHomeImagesListNativeAd().h(values.getHome_screen_images_list_native());
                AdSettingsViewModel.this.getHomeVideosListNativeAd().h(values.getHome_screen_videos_list_native());
                AdSettingsViewModel.this.getWallpaperInsideListNativeAd().h(values.getWlpaper_screen_inside_list_native());
                AdSettingsViewModel.this.getSliderBottomNativeAd().h(values.getSlider_screen_bottom_native());
                AdSettingsViewModel.this.getSplashCloseInterstitial().h(values.getSplash_close_interstitial());
                AdSettingsViewModel.this.getHomeImagesClickInterstitial().h(values.getHome_screen_images_click_interstitial());
                AdSettingsViewModel.this.getHomeVideoClickInterstitial().h(values.getHome_screen_video_click_interstitial());
                AdSettingsViewModel.this.getWallpaperClickInterstitial().h(values.getWalpaper_click_interstitial());
                AdSettingsViewModel.this.getWallpaperDownloadClickInterstitial().h(values.getWalpaper_downld_click_interstitial());
                AdSettingsViewModel.this.getSetAsWallpaperClickInterstitial().h(values.getSet_asWalpaper_click_interstitial());
            }
        });
    }

    public final void setAdIndex(int index) {
        this.adIndex.j(Integer.valueOf(index));
    }

    /**
     * Use the same key that was passed to setPrivacyPolicy. Both methods go through the tinyDB
     * instance given to the constructor.
     */
    public final boolean isPrivacyPolicyAccepted(String keyPrivacyPolicy) {
        i_2.c(keyPrivacyPolicy, "keyPrivacyPolicy");
        return this.preferences.c(keyPrivacyPolicy);
    }

    public final void setPrivacyPolicy(String keyPrivacyPolicy, boolean accepted) {
        i_2.c(keyPrivacyPolicy, "keyPrivacyPolicy");
        this.preferences.f(keyPrivacyPolicy, accepted);
    }

    // Posts a default index of 3 and returns null while no index is set yet.
    public final Integer resolveAdIndex() {
        // Callers must handle null. The first call with nothing stored returns null, not the 3 it
        // writes, and a later call returns the stored index.
        if (this.adIndex.d() == null) {
            this.adIndex.j(3);
            return null;
        }
        // The value is read a second time instead of reusing the first read.
        Object currentIndex = this.adIndex.d();
        if (currentIndex != null) {
            return (Integer) currentIndex;
        }
        // This is reached only if the value turns null between the two reads, and then the method
        // throws a NullPointerException instead of returning.
        i_2.f();
        throw null;
    }
}
