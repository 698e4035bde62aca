/*
 * Supplies a UnifiedNativeAd built entirely in test code, whose only content is the headline, body
 * and call-to-action text passed to its constructor. Every other getter returns null or false, and
 * every action method does nothing. Code that binds this ad to a view therefore gets text, but no
 * icon, images, rating, store, price, media or video.
 */
package com.master.statussaverstatusdownlaoder.storysaver.ads;

import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

/** An ad made in the test: a headline, body and call to action, and no icon. */
final class FakeNativeAd extends UnifiedNativeAd {
    /**
     * The three strings are stored as given, and each getter returns its string unchanged,
     * including null.
     */
    private final String headline, body, callToAction;

    FakeNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    /**
     * A view binder reading this gets null and so has no icon image to show.
     */
    public NativeAd.Image getIcon() { return null; }
    // UnifiedNativeAdView.setNativeAd hands this to the SDK's view delegate, which accepts it.
    protected Object zzjo() { return ObjectWrapper.wrap(this); }
    /**
     * Returns null, like the other unused members below; no value is set up for it.
     */
    public Object zzjt() { return null; }
    public List<NativeAd.Image> getImages() { return null; }
    public String getAdvertiser() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public VideoController getVideoController() { return null; }
    public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
    public String getMediationAdapterClassName() { return null; }
    /**
     * Custom mute is reported off, and the mute reasons are null, so the mute methods below have
     * no effect a test could observe.
     */
    public boolean isCustomMuteThisAdEnabled() { return false; }
    public List<MuteThisAdReason> getMuteThisAdReasons() { return null; }
    public void muteThisAd(MuteThisAdReason reason) { }
    public void setMuteThisAdListener(MuteThisAdListener listener) { }
    public Bundle getExtras() { return null; }
    /**
     * The ad holds nothing to release, so destroy is empty and the getters still answer
     * afterwards.
     */
    public void destroy() { }
    public void setUnconfirmedClickListener(UnconfirmedClickListener listener) { }
    public void cancelUnconfirmedClick() { }
    public void enableCustomClickGesture() { }
    public boolean isCustomClickGestureEnabled() { return false; }
    public void recordCustomClickGesture() { }
    public void performClick(Bundle bundle) { }
    /**
     * Reports false, meaning no impression was recorded.
     */
    public boolean recordImpression(Bundle bundle) { return false; }
    public void reportTouchEvent(Bundle bundle) { }
    /**
     * With no media content, any media view bound to this ad has nothing to display.
     */
    public MediaContent getMediaContent() { return null; }
    public ResponseInfo getResponseInfo() { return null; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { }
}
