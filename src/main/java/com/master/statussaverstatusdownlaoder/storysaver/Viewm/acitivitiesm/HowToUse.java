/*
 * Shows the how-to-use screen with an up-enabled, titled toolbar and requests a native ad. When
 * the ad arrives, the listener passes it through handleAdLoaded to bindNativeAd. bindNativeAd
 * fills the headline, media, icon, body and call-to-action views and attaches the ad. It then
 * fades and slides the ad container into view. All views are fetched through getCachedView, which
 * remembers each findViewById result in a map that is created lazily.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import androidx.transition.Fade;
import androidx.transition.Slide;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HowToUse extends AppCompatActivity {

    /**
     * Maps view ids to the views found by getCachedView; it stays null until the first lookup.
     */
    private HashMap viewCache;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.how_it_works);

        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it; each later call is still null-checked because that getter may return null.
        setSupportActionBar((Toolbar) getCachedView(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowHomeEnabled(true);
        }

        androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setTitle(getResources().getString(R.string.how_to_use_app));
        }

        String native_id = getString(R.string.native_id);

        // The ad loads asynchronously; the listener is the only path by which a loaded ad reaches
        // bindNativeAd.
        com.master.statussaverstatusdownlaoder.storysaver.Utilm.NativeAdLoader.loadNativeAd(this, 1, native_id, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                handleAdLoaded(HowToUse.this, nativeAd);
            }
        });
    }

    /**
     * Static entry point for the anonymous listener; it only forwards the ad to the private binder
     * of the given activity.
     */
    public static final void handleAdLoaded(HowToUse activity, UnifiedNativeAd nativeAd) {
        activity.bindNativeAd(nativeAd);
    }

    /**
     * A null ad is ignored, and the ad view is made visible only at the end of this method, so a
     * missing ad never reveals the container.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd) {if(nativeAd != null) {
            View adView;

            UnifiedNativeAdView unifiedNativeAdView = ((UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));

            // The headline view is searched for inside the ad view, while the body view further
            // down is looked up through the activity-wide cache.
            TextView tvAdTitle = ((TextView) unifiedNativeAdView.findViewById(ViewIds.tvAdTitle));

            tvAdTitle.setText(nativeAd.getHeadline());


            ((UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)).setMediaView((MediaView) ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)).findViewById(ViewIds.ad_media));

            com.google.android.gms.ads.formats.UnifiedNativeAdView nativeAdView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
            // Registered before setNativeAd, so any ImageView later added to the media view is
            // switched to CENTER_CROP by ScaleTypeChangeListener.
            nativeAdView.getMediaView().setOnHierarchyChangeListener(new com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.ScaleTypeChangeListener());

            // A missing icon hides the icon view with GONE, so it takes no layout space; otherwise
            // the icon view is shown and given the icon's drawable.
            if (nativeAd.getIcon() == null) {
                adView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                ((CircleImageView) adView.findViewById(ViewIds.ivAdIcon)).setVisibility(View.GONE);
            } else {
                adView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                ((CircleImageView) adView.findViewById(ViewIds.ivAdIcon)).setVisibility(View.VISIBLE);
                ((CircleImageView) ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)).findViewById(ViewIds.ivAdIcon)).setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            if (nativeAd.getBody() == null) {
                ((TextView) getCachedView(ViewIds.tvAdBody)).setVisibility(View.GONE);
            } else {
                TextView tvAdBody = ((TextView) getCachedView(ViewIds.tvAdBody));
                tvAdBody.setText(nativeAd.getBody());
            }

            // Without a call-to-action the button is removed. Otherwise it is labeled and
            // registered as the ad view's call-to-action view, so the ad view handles clicks on
            // it.
            if (nativeAd.getCallToAction() == null) {
                adView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                ((Button) adView.findViewById(ViewIds.btnAdCallToAction)).setVisibility(View.GONE);
            } else {
                adView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                ((Button) adView.findViewById(ViewIds.btnAdCallToAction)).setVisibility(View.VISIBLE);
                adView = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                Button btnAdCallToAction = ((Button) adView.findViewById(ViewIds.btnAdCallToAction));
                btnAdCallToAction.setText(nativeAd.getCallToAction());
                UnifiedNativeAdView unifiedNativeAdView3 = ((UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
                unifiedNativeAdView3.setCallToActionView((Button) ((UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction));
            }

            ((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)).setNativeAd(nativeAd);

            // The fade and the slide run together and target only the ad view.
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new Fade(Fade.IN));
            transition.addTransition(new Slide());
            transition = transition.addTarget(((com.google.android.gms.ads.formats.UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview)));
            // beginDelayedTransition has to run before the visibility change below; otherwise the
            // change would not be animated.
            TransitionManager.beginDelayedTransition((ConstraintLayout) getCachedView(ViewIds.rootHowToUse), transition);
            FrameLayout frameLayout = ((UnifiedNativeAdView) getCachedView(ViewIds.nativeAdview));
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The up arrow finishes the activity, and every item, handled or not, is reported as consumed
     * by returning true.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    // Looks up views by id once and keeps them for later calls.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key.
        View view = (View) this.viewCache.get(id);
        // A miss also stores a null result, and the next call sees null again and retries
        // findViewById.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
