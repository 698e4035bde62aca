/*
 * Shows a splash screen that either asks the user to accept the privacy policy or, once it has
 * been accepted, waits a fixed delay and then opens Main. Two ViewModel LiveData flags decide
 * whether a native ad and an interstitial are loaded; the interstitial may be shown before
 * leaving. waitJob holds the one pending delay and is shared by onCreate, onResume, onPause and
 * the native ad callback, so the delay restarts whenever one of them calls waitAWhile. openMain
 * starts Main with clearing flags and finishes this activity.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.master.statussaverstatusdownlaoder.R
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.NativeAdLoader
import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.PrivacyPolicyViewModel
import com.wang.avi.AVLoadingIndicatorView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class Splash : AppCompatActivity() {
    val viewModel by inject<PrivacyPolicyViewModel>()
    /**
     * Full wait in milliseconds; it starts over on every waitAWhile call rather than counting what
     * remains.
     */
    val delayMillis = 7000L
    var interstitialAd: InterstitialAd? = null
    /**
     * At most one pending delay coroutine; onPause cancels it and each waitAWhile replaces it.
     */
    private var waitJob : Job? = null
    /**
     * Read again from FileUtils on every access, not cached.
     */
    private val privacyPolicyKey: String get() = FileUtils.getPrivacyPolicyKey()
    /**
     * These getters call findViewById on every access.
     */
    private val rootSplash: ViewGroup get() = findViewById(R.id.rootSplash)
    private val nativeAdview: UnifiedNativeAdView get() = findViewById(R.id.nativeAdview)
    private val avi: AVLoadingIndicatorView get() = findViewById(R.id.avi)
    private val btnAccept: Button get() = findViewById(R.id.btnAccept)
    private val tvTermsAndConditions: TextView get() = findViewById(R.id.tvTermsAndConditions)
    /**
     * Extension properties that look up children of whichever view they are called on, here always
     * nativeAdview.
     */
    private val View.tvAdTitle: TextView get() = findViewById(R.id.tvAdTitle)
    private val View.ad_media: MediaView get() = findViewById(R.id.ad_media)
    private val View.tvAdBody: TextView get() = findViewById(R.id.tvAdBody)
    private val View.ivAdIcon: ImageView get() = findViewById(R.id.ivAdIcon)
    private val View.btnAdCallToAction: Button get() = findViewById(R.id.btnAdCallToAction)
    /**
     * Set in onPause and cleared in onResume; checked after the delay as a second guard besides
     * cancelling the job.
     */
    var isPaused = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // The native ad is requested only when the flag is true. Its arrival restarts the wait, so
        // an ad arriving at 3 s pushes the move to Main to about 10 s.
        viewModel.getSplashNativeAd().observe(this, Observer {
            if (it){
                NativeAdLoader.loadNativeAd(
                    this,
                    1,
                    getString(R.string.drawer_native_id),
                    0,
                    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                        waitAWhile()
                        populateNativeAd(it)
                    })

            }
        })

        viewModel.getSplashCloseInterstitial().observe(this, Observer {
            if (it){
                // Loaded early so it can be ready when the delay ends or when the accept button is
                // tapped.
                interstitialAd = InterstitialAd(this).apply {
                    adUnitId = getString(R.string.interstitial_ad_unit_id)
                    loadAd(AdRequest.Builder().build())
                }

            }
        })

        // A set key means the policy was accepted earlier, so the accept screen is skipped.
        if (viewModel.isKeySet(privacyPolicyKey)) {
            setLoading(true)
            // onResume also runs right after onCreate and calls waitAWhile again; the cancel there
            // keeps just one timer.
            waitAWhile()
        } else {
            // No timer runs on this path, because waitAWhile returns at once while the key is
            // unset.
            setLoading(false)

            // Makes links in the terms text respond to taps.
            tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
            btnAccept.setOnClickListener {
                // With a loaded interstitial, acceptance is saved only after the ad closes;
                // otherwise it is saved and Main opens immediately.
                if (interstitialAd != null && interstitialAd?.isLoaded!!) {
                    interstitialAd?.show()
                    interstitialAd?.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            viewModel.setPreference(privacyPolicyKey, true)
                            openMain()
                        }
                    }
                } else {
                    viewModel.setPreference(privacyPolicyKey, true)
                    openMain()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer in the background; onResume later restarts the full delay.
        waitJob?.cancel()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        waitAWhile()
    }

    private fun waitAWhile() {
        if (viewModel.isKeySet(privacyPolicyKey)) {
            // only one pending wait at a time, so Main is opened once
            waitJob?.cancel()
            waitJob =  lifecycleScope.launch {
                delay(delayMillis)
                if (!isPaused) {
                    if (interstitialAd != null) {
                        // The listener is set before show so that closing the ad leads to Main.
                        if (interstitialAd!!.isLoaded) {
                            interstitialAd?.adListener = object : AdListener() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    openMain()
                                }

                                // A load failure reported here also moves on to Main instead of
                                // leaving the splash stuck.
                                override fun onAdFailedToLoad(errorCode: Int) {
                                    super.onAdFailedToLoad(errorCode)
                                    openMain()
                                }
                            }
                            interstitialAd?.show()
                        } else {
                            // An interstitial that is not loaded by the end of the delay is
                            // skipped.
                            openMain()
                        }
                    } else
                        openMain()
                }
            }
        }
    }

    private fun openMain() {

        Intent(this, Main::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // finish afterwards removes the splash, so Back from Main does not return to it.
            startActivity(this)
        }
        finish()
    }

    /**
     * Binds the ad's fields into nativeAdview, hiding the body, icon and button views whose values
     * are null.
     */
    private fun populateNativeAd(nativeAd: UnifiedNativeAd) {
        nativeAdview.tvAdTitle.text = nativeAd.headline
        nativeAdview.mediaView = nativeAdview.ad_media
        // Crops image children that are added to the media view so they fill it.
        nativeAdview.mediaView.setOnHierarchyChangeListener(object :
            ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView)
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
        if (nativeAd.body != null) {
            nativeAdview.tvAdBody.text = nativeAd.body
        } else {
            nativeAdview.tvAdBody.visibility = View.GONE
        }

        if (nativeAd.icon == null) {
            nativeAdview.ivAdIcon.visibility = View.GONE
        } else {
            nativeAdview.ivAdIcon.visibility = View.VISIBLE
            nativeAdview.ivAdIcon.setImageDrawable(
                nativeAd.icon.drawable
            )

        }

        if (nativeAd.callToAction == null) {
            nativeAdview.btnAdCallToAction.visibility = View.GONE
        } else {
            nativeAdview.btnAdCallToAction.visibility = View.VISIBLE

            nativeAdview.btnAdCallToAction.text = nativeAd.callToAction

            nativeAdview.callToActionView = nativeAdview.btnAdCallToAction
        }

        // Called after the child views are assigned, so the ad is registered with them.
        nativeAdview.setNativeAd(nativeAd)
        TransitionSet().apply {
            addTransition(Fade())
            addTransition(Slide(Gravity.END))
            addTarget(nativeAdview)
            // The transition begins before the visibility change, so the ad view fades and slides
            // in from the end edge.
            TransitionManager.beginDelayedTransition(rootSplash, this)
            nativeAdview.visibility = View.VISIBLE
        }

    }

    /**
     * True shows the spinner and hides the accept UI; false does the reverse.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            avi.visibility = View.VISIBLE
            btnAccept.visibility = View.GONE
            tvTermsAndConditions.visibility = View.GONE
        } else {
            avi.visibility = View.GONE
            btnAccept.visibility = View.VISIBLE
            tvTermsAndConditions.visibility = View.VISIBLE
        }
    }
}
