package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Loads native ads for one ad unit through the ads SDK's AdLoader; each loaded ad goes to the
 * listener, and the ad events (clicks, failures) to the optional AdListener.
 */
object NativeAdLoader {
    @JvmStatic
    @JvmOverloads
    fun loadNativeAd(
        context: Context,
        count: Int,
        unitId: String,
        adChoicesPlacement: Int,
        listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener,
        adListener: AdListener? = null
    ) {
        val builder = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd(listener)
            .withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build()
            )
        if (adListener != null) {
            builder.withAdListener(adListener)
        }
        builder.build().loadAds(AdRequest.Builder().build(), count)
    }
}
