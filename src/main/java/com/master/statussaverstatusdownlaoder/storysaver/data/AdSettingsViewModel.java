/*
 * Holds the app's remote ad switches and privacy consent. The constructor creates thirteen Boolean
 * LiveData flags and an Integer ad index, then starts one asynchronous Remote Config fetch. The
 * fetch's completion listener parses a single JSON entry with Gson and sets each flag, so
 * observers see no flag values until it runs. The ad index is written here through postValue,
 * either by setAdIndex or by resolveAdIndex supplying its default of 3, so reads through getValue
 * lag behind those writes until the main thread handles the post. Privacy policy consent is read
 * and written through the injected TinyDB under a key the caller supplies.
 */
package com.master.statussaverstatusdownlaoder.storysaver.data;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.master.statussaverstatusdownlaoder.storysaver.utils.TinyDB;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteAdValues;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteConfigUtil;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.ApiService;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.RetrofitClient;

import kotlin.jvm.internal.Intrinsics;

public final class AdSettingsViewModel {

    /**
     * Kept so the completion listener can read the AD_SETTING value from it after fetchAndActivate
     * finishes.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Has no value until setAdIndex or resolveAdIndex posts one, and resolveAdIndex treats that
     * empty state as its cue to post 3.
     */
    private final MutableLiveData<Integer> adIndex;
    /**
     * This flag and the twelve below it have no value, so getValue returns null, until the
     * listener in fetchAdSettings sets them; UI code reading them earlier sees null rather than
     * true or false.
     */
    private final MutableLiveData<Boolean> splashNativeAd;
    private final MutableLiveData<Boolean> insideDrawerNativeAd;
    private final MutableLiveData<Boolean> homeBottomNativeAd;
    private final MutableLiveData<Boolean> homeImagesListNativeAd;
    private final MutableLiveData<Boolean> homeVideosListNativeAd;
    private final MutableLiveData<Boolean> sliderBottomNativeAd;
    private final MutableLiveData<Boolean> wallpaperInsideListNativeAd;
    private final MutableLiveData<Boolean> splashCloseInterstitial;
    private final MutableLiveData<Boolean> homeImagesClickInterstitial;
    private final MutableLiveData<Boolean> homeVideoClickInterstitial;
    private final MutableLiveData<Boolean> wallpaperClickInterstitial;
    private final MutableLiveData<Boolean> wallpaperDownloadClickInterstitial;
    private final MutableLiveData<Boolean> setAsWallpaperClickInterstitial;
    /**
     * Backs both privacy policy methods; callers choose the key, so reading and writing only agree
     * when both use the same key.
     */
    private TinyDB preferences;


    /**
     * Each getter returns the stored MutableLiveData object itself, so a caller can both observe
     * it and write to it.
     */
    public final MutableLiveData<Integer> getAdIndex() {
        return this.adIndex;
    }

    public final MutableLiveData<Boolean> getHomeImagesListNativeAd() {
        return this.homeImagesListNativeAd;
    }

    public final MutableLiveData<Boolean> getHomeVideosListNativeAd() {
        return this.homeVideosListNativeAd;
    }

    public final MutableLiveData<Boolean> getInsideDrawerNativeAd() {
        return this.insideDrawerNativeAd;
    }

    public final MutableLiveData<Boolean> getSliderBottomNativeAd() {
        return this.sliderBottomNativeAd;
    }

    public final MutableLiveData<Boolean> getSplashNativeAd() {
        return this.splashNativeAd;
    }

    public final MutableLiveData<Boolean> getWallpaperInsideListNativeAd() {
        return this.wallpaperInsideListNativeAd;
    }

    public final MutableLiveData<Boolean> getHomeBottomNativeAd() {
        return this.homeBottomNativeAd;
    }

    public final MutableLiveData<Boolean> getHomeVideoClickInterstitial() {
        return this.homeVideoClickInterstitial;
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.splashCloseInterstitial;
    }

    public final MutableLiveData<Boolean> getHomeImagesClickInterstitial() {
        return this.homeImagesClickInterstitial;
    }

    public final MutableLiveData<Boolean> getSetAsWallpaperClickInterstitial() {
        return this.setAsWallpaperClickInterstitial;
    }

    public final MutableLiveData<Boolean> getWallpaperClickInterstitial() {
        return this.wallpaperClickInterstitial;
    }

    public final MutableLiveData<Boolean> getWallpaperDownloadClickInterstitial() {
        return this.wallpaperDownloadClickInterstitial;
    }




    /**
     * A null argument makes the parameter checks throw before any field is assigned.
     */
    public AdSettingsViewModel(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseAuth firebaseAuth, FirebaseDatabase firebaseDatabase, TinyDB tinyDB) {
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(firebaseAuth, "firebaseAuth");
        Intrinsics.checkNotNullParameter(firebaseDatabase, "firebaseDatabase");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.remoteConfig = firebaseRemoteConfig;
        this.preferences = tinyDB;
        this.adIndex = new MutableLiveData<>();
        this.splashNativeAd = new MutableLiveData<>();
        this.insideDrawerNativeAd = new MutableLiveData<>();
        this.homeBottomNativeAd = new MutableLiveData<>();
        this.homeImagesListNativeAd = new MutableLiveData<>();
        this.homeVideosListNativeAd = new MutableLiveData<>();
        this.sliderBottomNativeAd = new MutableLiveData<>();
        this.wallpaperInsideListNativeAd = new MutableLiveData<>();
        this.splashCloseInterstitial = new MutableLiveData<>();
        this.homeImagesClickInterstitial = new MutableLiveData<>();
        this.homeVideoClickInterstitial = new MutableLiveData<>();
        this.wallpaperClickInterstitial = new MutableLiveData<>();
        this.wallpaperDownloadClickInterstitial = new MutableLiveData<>();
        this.setAsWallpaperClickInterstitial = new MutableLiveData<>();
        // Every LiveData field is created before this call because the fetch listener writes to
        // all the flags; the listener runs later, on task completion, so the constructor returns
        // before any flag holds a value.
        fetchAdSettings();
        // Touching RetrofitClient.INSTANCE runs that class's static initializer on the
        // constructing thread if it has not run yet, which builds its OkHttp client and Retrofit
        // builder.
        RetrofitClient.INSTANCE.createService(ApiService.class);

    }

    /**
     * Loads all thirteen ad flags from one remote config entry, parsed as RemoteAdValues.
     * The fetch waits until the entry's defaults are stored.
     */
    private final void fetchAdSettings() {
        RemoteConfigUtil.Companion.getDefaultsStored().continueWithTask(stored -> this.remoteConfig.fetchAndActivate()).addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FirebaseRemoteConfigValue remoteConfigValue = AdSettingsViewModel.this.remoteConfig.getValue(RemoteConfigUtil.AD_SETTING);
                RemoteAdValues values = new Gson().fromJson(remoteConfigValue.asString(), RemoteAdValues.class);
                // Play services runs a listener added without an executor on the main thread,
                // which is what setValue requires; each flag takes its value from the matching
                // getter of the parsed object.
                AdSettingsViewModel.this.getSplashNativeAd().setValue(values.getSplash_screen_native());
                AdSettingsViewModel.this.getInsideDrawerNativeAd().setValue(values.getInside_drawer_menu_native());
                AdSettingsViewModel.this.getHomeBottomNativeAd().setValue(values.getHome_screen_bottom_native());
                AdSettingsViewModel.this.getHomeImagesListNativeAd().setValue(values.getHome_screen_images_list_native());
                AdSettingsViewModel.this.getHomeVideosListNativeAd().setValue(values.getHome_screen_videos_list_native());
                AdSettingsViewModel.this.getWallpaperInsideListNativeAd().setValue(values.getWlpaper_screen_inside_list_native());
                AdSettingsViewModel.this.getSliderBottomNativeAd().setValue(values.getSlider_screen_bottom_native());
                AdSettingsViewModel.this.getSplashCloseInterstitial().setValue(values.getSplash_close_interstitial());
                AdSettingsViewModel.this.getHomeImagesClickInterstitial().setValue(values.getHome_screen_images_click_interstitial());
                AdSettingsViewModel.this.getHomeVideoClickInterstitial().setValue(values.getHome_screen_video_click_interstitial());
                AdSettingsViewModel.this.getWallpaperClickInterstitial().setValue(values.getWalpaper_click_interstitial());
                AdSettingsViewModel.this.getWallpaperDownloadClickInterstitial().setValue(values.getWalpaper_downld_click_interstitial());
                AdSettingsViewModel.this.getSetAsWallpaperClickInterstitial().setValue(values.getSet_asWalpaper_click_interstitial());
            }
        });
    }

    /**
     * postValue lets any thread call this; the new index only reaches getValue after the main
     * thread processes it, and if several posts arrive before that, only the last one is
     * delivered.
     */
    public final void setAdIndex(int index) {
        this.adIndex.postValue(index);
    }

    /**
     * Returns whatever TinyDB holds under this key, so it reflects the value setPrivacyPolicy last
     * stored under the same key.
     */
    public final boolean isPrivacyPolicyAccepted(String keyPrivacyPolicy) {
        Intrinsics.checkNotNullParameter(keyPrivacyPolicy, "keyPrivacyPolicy");
        return this.preferences.getBoolean(keyPrivacyPolicy);
    }

    public final void setPrivacyPolicy(String keyPrivacyPolicy, boolean accepted) {
        Intrinsics.checkNotNullParameter(keyPrivacyPolicy, "keyPrivacyPolicy");
        this.preferences.putBoolean(keyPrivacyPolicy, accepted);
    }

    // Posts a default index of 3 and returns null while no index is set yet.
    public final Integer resolveAdIndex() {
        // postValue is asynchronous, so getValue stays null straight after this. For example, two
        // quick calls both return null and both post 3, and only after the main thread applies the
        // post does the next call return 3.
        if (this.adIndex.getValue() == null) {
            this.adIndex.postValue(3);
            return null;
        }
        // Reads the value a second time; if something set it to null between the two reads, the
        // method throws NullPointerException instead of returning.
        Integer currentIndex = this.adIndex.getValue();
        if (currentIndex != null) {
            return currentIndex;
        }
        throw new NullPointerException();
    }
}
