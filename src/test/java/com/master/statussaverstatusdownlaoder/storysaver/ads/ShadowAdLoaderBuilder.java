package com.master.statussaverstatusdownlaoder.storysaver.ads;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the load listeners the app gives AdLoader.Builder, so a test can hand an ad to them as the
 * SDK would once an ad loads (no ad server is reachable here).
 */
@Implements(AdLoader.Builder.class)
public class ShadowAdLoaderBuilder {
    static final List<OnUnifiedNativeAdLoadedListener> listeners = new ArrayList<>();
    @RealObject private AdLoader.Builder builder;

    @Implementation
    protected AdLoader.Builder forUnifiedNativeAd(OnUnifiedNativeAdLoadedListener listener) {
        listeners.add(listener);
        return builder;
    }

    static void deliver(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        List<OnUnifiedNativeAdLoadedListener> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (OnUnifiedNativeAdLoadedListener listener : pending) {
            listener.onUnifiedNativeAdLoaded(ad);
        }
    }
}
