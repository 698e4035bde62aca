/*
 * A view model that forwards every call to the injected repository. The selected tab is kept
 * through the repository's ad index methods, and each home-screen and drawer ad flag is exposed as
 * a MutableLiveData.
 */
package com.master.statussaverstatusdownlaoder.storysaver.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.master.statussaverstatusdownlaoder.storysaver.data.AdSettingsViewModel;

public final class StatusViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public StatusViewModel(AdSettingsViewModel adSettingsViewModel) {
        this.repository = adSettingsViewModel;
    }

    /**
     * The tab index is stored through setAdIndex, so getTabLive observers and getTab both see the
     * same value.
     */
    public final void setTab(int i) {
        this.repository.setAdIndex(i);
    }

    public final MutableLiveData<Integer> getTabLive() {
        return this.repository.getAdIndex();
    }

    /**
     * Returns a one-off value from resolveAdIndex instead of the observable that getTabLive
     * returns.
     */
    public final Integer getTab() {
        return this.repository.resolveAdIndex();
    }

    public final MutableLiveData<Boolean> getHomeBottomNativeAd() {
        return this.repository.getHomeBottomNativeAd();
    }

    public final MutableLiveData<Boolean> getHomeImagesClickInterstitial() {
        return this.repository.getHomeImagesClickInterstitial();
    }

    public final MutableLiveData<Boolean> getHomeImagesListNativeAd() {
        return this.repository.getHomeImagesListNativeAd();
    }

    public final MutableLiveData<Boolean> getHomeVideoClickInterstitial() {
        return this.repository.getHomeVideoClickInterstitial();
    }

    public final MutableLiveData<Boolean> getHomeVideosListNativeAd() {
        return this.repository.getHomeVideosListNativeAd();
    }

    public final MutableLiveData<Boolean> getInsideDrawerNativeAd() {
        return this.repository.getInsideDrawerNativeAd();
    }
}
