/*
 * Holds one on/off flag for each native and interstitial ad placement; every flag defaults to true
 * except set_asWalpaper_click_interstitial, which defaults to false, and the data class supplies
 * equality and copy for these values.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import androidx.annotation.Keep

/**
 * Keeps the class and its field names from being removed or renamed by code shrinking.
 */
@Keep
data class RemoteAdValues(
    // Native Ads
    val splash_screen_native: Boolean = true,
    val inside_drawer_menu_native: Boolean = true,
    val home_screen_bottom_native: Boolean = true,
    val home_screen_images_list_native: Boolean = true,
    val home_screen_videos_list_native: Boolean = true,
    val slider_screen_bottom_native: Boolean = true,
    val wlpaper_screen_inside_list_native: Boolean = true,

    // Interstitial Ads
    val splash_close_interstitial: Boolean = true,
    val home_screen_images_click_interstitial: Boolean = true,
    val home_screen_video_click_interstitial: Boolean = true,
    val walpaper_click_interstitial: Boolean = true,
    val walpaper_downld_click_interstitial: Boolean = true,
    val set_asWalpaper_click_interstitial: Boolean = false
)
