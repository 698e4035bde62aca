/*
 * A thin view model that forwards every call to the injected AdSettingsViewModel. It covers
 * privacy-policy consent stored per string key and two splash-screen ad flags exposed as live
 * data.
 */
package com.master.statussaverstatusdownlaoder.storysaver.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.master.statussaverstatusdownlaoder.storysaver.data.AdSettingsViewModel;

public final class PrivacyPolicyViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public PrivacyPolicyViewModel(AdSettingsViewModel adSettingsViewModel) {
        this.repository = adSettingsViewModel;
    }

    /**
     * Reports whether consent under this key has been recorded as accepted.
     */
    public final boolean isKeySet(String str) {
        return this.repository.isPrivacyPolicyAccepted(str);
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.repository.getSplashCloseInterstitial();
    }

    public final MutableLiveData<Boolean> getSplashNativeAd() {
        return this.repository.getSplashNativeAd();
    }

    /**
     * Writes the accepted state for the key, which isKeySet later reads back.
     */
    public final void setPreference(String str, boolean z) {
        this.repository.setPrivacyPolicy(str, z);
    }
}
