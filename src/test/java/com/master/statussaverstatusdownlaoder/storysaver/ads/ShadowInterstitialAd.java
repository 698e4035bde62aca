package com.master.statussaverstatusdownlaoder.storysaver.ads;

import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Makes the app's interstitials count as loaded, as no ad server is reachable here. */
@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {
    @Implementation
    protected boolean isLoaded() {
        return true;
    }

    @Implementation
    protected void show() {
    }
}
