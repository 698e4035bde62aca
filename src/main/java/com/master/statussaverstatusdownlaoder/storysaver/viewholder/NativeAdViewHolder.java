/*
 * Shows one native ad row. bind either fills the row with an already loaded ad or asks
 * NativeAdLoader for one. A loaded ad first goes through onLoadAd, so the owner can cache it by
 * position, and then populateAdView fills the row. populateAdView writes the headline, media view
 * and the optional body, icon and call-to-action into the ad's views, hiding each optional one
 * when it is absent. It then registers the ad, animates the ad view in and hides the loading
 * spinner. Clicks on the ad or on the row are reported through onAdClick with the bound position.
 */
package com.master.statussaverstatusdownlaoder.storysaver.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import androidx.transition.Slide;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.NativeAdLoader;
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private View view;
    private String nativeId;
    /**
     * Receives each freshly loaded ad with the position it was requested for; StatusAdapter uses
     * it to cache the ad.
     */
    private Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd;
    /**
     * Receives the bound position when the ad or the row is clicked.
     */
    private Function1<? super Integer, Unit> onAdClick;

    public final View getView() {
        return this.view;
    }

    /**
     * Unchecked cast from the wildcard type so invoke can be called with an Integer.
     */
    public final Function1<Integer, Unit> getAdClickListener() {
        return (Function1<Integer, Unit>) onAdClick;
    }

    public final Function2<UnifiedNativeAd, Integer, Unit> getLoadAdListener() {
        return (Function2<UnifiedNativeAd, Integer, Unit>) onLoadAd;
    }

    /**
     * Every lookup of nativeAdview resolves the same child of view; the repeated lookups do not
     * create separate views.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, View view) {
        UnifiedNativeAdView titleAdView = view.findViewById(ViewIds.nativeAdview);
        TextView titleView = (TextView) titleAdView.findViewById(ViewIds.tvAdTitle);
        titleView.setText(nativeAd.getHeadline());
        UnifiedNativeAdView mediaAdView = view.findViewById(ViewIds.nativeAdview);
        // The media view is assigned before getMediaView is read on the next line, which would
        // otherwise have nothing to attach the listener to.
        mediaAdView.setMediaView((MediaView) mediaAdView.findViewById(ViewIds.ad_media));
        UnifiedNativeAdView hierarchyAdView = view.findViewById(ViewIds.nativeAdview);
        // Images the SDK later adds into the media view get center-cropped.
        hierarchyAdView.getMediaView().setOnHierarchyChangeListener(new CenterCropListener());
        // Body text is optional: shown when the ad has one and hidden with GONE otherwise, so a
        // recycled row shows no stale text.
        if (nativeAd.getBody() != null) {
            UnifiedNativeAdView bodyAdView = view.findViewById(ViewIds.nativeAdview);
            TextView bodyView = (TextView) bodyAdView.findViewById(ViewIds.tvAdBody);
            bodyView.setText(nativeAd.getBody());
            bodyView.setVisibility(View.VISIBLE);
        } else {
            UnifiedNativeAdView bodyAdView = view.findViewById(ViewIds.nativeAdview);
            TextView bodyView = (TextView) bodyAdView.findViewById(ViewIds.tvAdBody);
            bodyView.setVisibility(View.GONE);
        }
        // The icon follows the same show-or-hide rule as the body.
        if (nativeAd.getIcon() == null) {
            UnifiedNativeAdView iconAdView = view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconAdView.findViewById(ViewIds.ivAdIcon);
            CircleImageView circleImageView = iconView;
            circleImageView.setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView iconAdView = view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconAdView.findViewById(ViewIds.ivAdIcon);
            iconView.setVisibility(View.VISIBLE);
            UnifiedNativeAdView iconImageAdView = view.findViewById(ViewIds.nativeAdview);
            ((CircleImageView) iconImageAdView.findViewById(ViewIds.ivAdIcon)).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // With no call-to-action the button is hidden and is never registered as the ad's
        // call-to-action view.
        if (nativeAd.getCallToAction() == null) {
            UnifiedNativeAdView callToActionAdView = view.findViewById(ViewIds.nativeAdview);
            Button callToActionView = (Button) callToActionAdView.findViewById(ViewIds.btnAdCallToAction);
            Button button = callToActionView;
            button.setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView callToActionAdView = view.findViewById(ViewIds.nativeAdview);
            Button callToActionView = (Button) callToActionAdView.findViewById(ViewIds.btnAdCallToAction);
            callToActionView.setVisibility(View.VISIBLE);
            UnifiedNativeAdView callToActionTextAdView = view.findViewById(ViewIds.nativeAdview);
            ((Button) callToActionTextAdView.findViewById(ViewIds.btnAdCallToAction)).setText(nativeAd.getCallToAction());
            UnifiedNativeAdView callToActionTargetAdView = view.findViewById(ViewIds.nativeAdview);
            // The button is registered as the ad's click target before setNativeAd below, so the
            // registration includes it.
            callToActionTargetAdView.setCallToActionView(callToActionTargetAdView.findViewById(ViewIds.btnAdCallToAction));
        }
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        // The delayed transition must start before the visibility change at the end, so that
        // becoming VISIBLE is animated with a fade and slide.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade(Fade.IN));
        transitionSet.addTransition(new Slide());
        TransitionSet targetedSet = transitionSet.addTarget((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview));
        TransitionManager.beginDelayedTransition((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview), targetedSet);
        UnifiedNativeAdView shownAdView = view.findViewById(ViewIds.nativeAdview);
        shownAdView.setVisibility(View.VISIBLE);
        // The spinner is hidden only once the ad content is in place.
        ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.progresBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * position is captured by the callbacks below, so a later load or click reports the position
     * from this bind.
     */
    public final void bind(UnifiedNativeAd nativeAd, final int position) {
        if (nativeAd == null) {
            Context context = this.view.getContext();
            // The numeric arguments are passed through to NativeAdLoader unchanged.
            NativeAdLoader.loadNativeAd(context, 1, this.nativeId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Function2<UnifiedNativeAd, Integer, Unit> loadAdListener = NativeAdViewHolder.this.getLoadAdListener();
                    // The ad is cached through the owner before this holder's view is filled.
                    loadAdListener.invoke(unifiedNativeAd, position);
                    NativeAdViewHolder.this.populateAdView(unifiedNativeAd, NativeAdViewHolder.this.getView());
                }
            }, new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // SDK-reported ad clicks go through the same callback as row clicks.
                    NativeAdViewHolder.this.getAdClickListener().invoke(position);
                }
            });
        } else {
            // An already cached ad is shown at once, with no new load.
            populateAdView(nativeAd, this.view);
        }
        // A click anywhere on the row also reports the position. In StatusAdapter this drops the
        // cached ad for that position.
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NativeAdViewHolder.this.getAdClickListener().invoke(position);
            }
        });
    }

    public NativeAdViewHolder(View view, String nativeId, Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
        super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.onLoadAd = onLoadAd;
        this.onAdClick = onAdClick;
    }
}
