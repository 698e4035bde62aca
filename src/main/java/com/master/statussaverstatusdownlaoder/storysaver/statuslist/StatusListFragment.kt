/*
 * Lists status media files in a three-column grid and opens a slider activity on click. The
 * arguments choose the folder: itemType "saved_statuses" scans the app's own saved-media folder,
 * any other value scans the messenger's .Statuses folder, and the business flag picks one of the
 * two variants of each. loadStatuses runs on view creation, on every resume and on
 * swipe-to-refresh. It scans on a background thread, then on the UI thread it replaces mediaList
 * and passes it to the adapter. View model LiveData drives ads and layout: one flag loads an
 * interstitial for clicks, one toggles list ads in the adapter and one sets the column count.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.master.statussaverstatusdownlaoder.R
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.SliderActivity
import com.master.statussaverstatusdownlaoder.storysaver.adapter.StatusAdapter
import com.master.statussaverstatusdownlaoder.storysaver.listener.ItemListener
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel
import com.wang.avi.AVLoadingIndicatorView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class StatusListFragment : Fragment(), ItemListener {

    /**
     * Last list handed to the adapter, also sent whole to SliderActivity; stays null until the
     * first scan finishes on the UI thread.
     */
    private var mediaList: ArrayList<StatusMedia>? = null

    val viewModel by viewModel<StatusViewModel>()

    var adapter: StatusAdapter? = null
        private set
    var interstitialAd: InterstitialAd? = null
    /**
     * Native-ad flag passed to the adapter with every list update; set from
     * homeImagesListNativeAd.
     */
    var isLoaded = true
    /**
     * The values "Pictures", "Videos" and "saved_statuses" decide what the scan keeps. Any other
     * value, including null, scans the status folder but keeps no files.
     */
    private var itemType: String? = null
    private var isWhatsappBusiness = false

    private var recyclerView: RecyclerView? = null


    private var swipeRefreshLayout: SwipeRefreshLayout? = null


    private fun loadStatuses() {
        // A fresh list on every load keeps repeated resumes and refreshes from stacking duplicate
        // entries. The scan fills this list of its own, which becomes mediaList once it is shown,
        // so scans that overlap never add into one list.
        val mediaList = ArrayList<StatusMedia>()

        val myStatusPath =
            if (itemType == "saved_statuses") {
                if (!isWhatsappBusiness) {
                    "/storage/emulated/0/MasterStatusDownloader/Media/WhatsApp/"
                } else {
                    "/storage/emulated/0/MasterStatusDownloader/Media/WhatsAppBusiness/"
                }
            } else {
                if (!isWhatsappBusiness) {
                    "/storage/emulated/0/WhatsApp/Media/.Statuses/"
                } else {
                    "/storage/emulated/0/WhatsApp Business/Media/.Statuses/"
                }
            }

        val fileDirectory = File(myStatusPath)

        var status = ""

        // A missing folder shows the empty state plus a snackbar saying which variant is not
        // installed.
        if (fileDirectory.exists()) {
            // listFiles returns null on an I/O error or when the path is not a directory; the
            // empty array then yields an empty list.
            val files = fileDirectory.listFiles() ?: emptyArray()

            doAsync {

                for (i in files.indices) {
                    // "saved_statuses" passes both checks below, so that folder yields images and
                    // videos together. Example: for a.jpg, b.mp4 and c.txt in that order, a.jpg is
                    // added first, then b.mp4, and c.txt is skipped.
                    if (itemType == "Pictures" || itemType == "saved_statuses") {
                        // Matching is by substring, not extension: any name containing ".jpg" or
                        // "gif" counts as a picture.
                        if (files[i].name.contains(".jpg") || files[i].name.contains(
                                "gif"
                            )
                        ) {
                            status = myStatusPath + files[i].name
                            // The first argument is the list size before adding, which is the
                            // item's position in mediaList (0 for the first match); the last is
                            // true here and false in the video branch.
                            val statusFile = StatusMedia(
                                mediaList!!.size,
                                status,
                                isWhatsappBusiness,
                                true
                            )
                            mediaList!!.add(statusFile)
                        }
                    }

                    if (itemType == "Videos" || itemType == "saved_statuses") {
                        if (files[i].name.contains(".mp4")) {
                            status = myStatusPath + files[i].name
                            val statusFile = StatusMedia(
                                mediaList!!.size,
                                status,
                                isWhatsappBusiness, false
                            )
                            mediaList!!.add(statusFile)
                        }
                    }
                }
                // The field, the empty state and the adapter change only here on the UI thread,
                // after the whole scan is done.
                uiThread {
                    this@StatusListFragment.mediaList = mediaList
                    updateEmptyState(mediaList!!.toTypedArray().isNotEmpty())
                    adapter?.updateItems(isLoaded, mediaList)
                }
            }
        } else {
            updateEmptyState(false)
            val notInstalledType = if (isWhatsappBusiness) {
                resources.getString(R.string.id_whatsappbussines_not_installed)
            } else {
                resources.getString(R.string.id_whatsapp_not_installed)
            }
            Snackbar.make(
                activity!!.findViewById(android.R.id.content),
                notInstalledType,
                Snackbar.LENGTH_SHORT
            ).show()
        }
        // Runs as soon as the scan is scheduled, not when its results arrive, so the refresh
        // spinner stops before the list updates.
        hideRefreshing()
    }

    private fun openSlider(statusMedia: StatusMedia) {
        activity?.let {
            val myIntent = Intent(it, SliderActivity::class.java)
            // The whole current list and the clicked item's index go as extras; itemType is sent
            // under the isFromSavedScreen key.
            myIntent.putExtra("mediaList", mediaList)
            myIntent.putExtra("isFromSavedScreen", itemType)
            myIntent.putExtra("position", statusMedia.index)
            it.startActivity(myIntent)
        }
    }


    private fun hideRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    private fun updateEmptyState(notEmpty: Boolean) {
        // Both outcomes hide the loader; only an empty result shows the no-data text.
        if (notEmpty) {
            view?.findViewById<AVLoadingIndicatorView>(ViewIds.aviLoader)?.visibility =
                View.GONE
            view?.findViewById<TextView>(ViewIds.tvNoDataFound)?.visibility = View.GONE
            return
        }
        view?.findViewById<AVLoadingIndicatorView>(ViewIds.aviLoader)?.visibility =
            View.GONE
        view?.findViewById<TextView>(ViewIds.tvNoDataFound)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(ViewIds.tvNoDataFound)
            ?.setText(resources.getString(R.string.id_no_status_awailable_text))

    }

    override fun onResume() {
        super.onResume()
        // Rescanning on each resume picks up files added meanwhile; on first display this runs in
        // addition to the load in onViewCreated.
        loadStatuses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true value creates a new interstitial and starts loading it; false leaves any existing
        // one in place.
        viewModel.homeImagesClickInterstitial.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    interstitialAd = InterstitialAd(activity)
                    interstitialAd?.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
                    interstitialAd?.loadAd(
                        AdRequest.Builder().build()
                    )
                }
            }
        })

        recyclerView = view.findViewById(R.id.rv_status)
        swipeRefreshLayout = view.findViewById(R.id.contentView)
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadStatuses()
            }
        })
        recyclerView?.setHasFixedSize(true)
        // The adapter gets the native ad unit id and this fragment as its click listener, so
        // clicks arrive in onItemClick.
        adapter = StatusAdapter(getString(R.string.native_id), this)
        recyclerView?.adapter = adapter

        // Three columns until tabLive sends another count.
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)

        loadStatuses()

        // The list-ad flag is passed to the adapter together with the current list.
        viewModel.homeImagesListNativeAd.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                isLoaded = t
                adapter?.updateItems(isLoaded, mediaList)
            }

        })

        viewModel.tabLive.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                t?.let {
                    // A new count installs a new GridLayoutManager and replays the fall-down
                    // animation over all items; a null value is ignored.
                    recyclerView?.layoutManager = GridLayoutManager(context, it)
                    val controller = AnimationUtils.loadLayoutAnimation(
                        context,
                        R.anim.layout_animation_fall_down
                    )
                    recyclerView?.layoutAnimation = controller
                    adapter?.notifyDataSetChanged()
                    recyclerView?.scheduleLayoutAnimation()
                }
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_whats_app_status, container, false)
    }

    // The list type is read as soon as the arguments are attached.
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            itemType = it.getString("itemType")
            isWhatsappBusiness = it.getBoolean("isWhatsappTypeBussiness", false)
        }

    }

    /**
     * Called on an existing instance, but builds and returns a separate fragment and leaves the
     * receiver unchanged.
     */
    fun newInstance(itemType: String, isWhatsappTypeBussiness: Boolean): StatusListFragment {
        val bundle = Bundle()
        bundle.putString("itemType", itemType)
        bundle.putBoolean("isWhatsappTypeBussiness", isWhatsappTypeBussiness)
        val f = StatusListFragment()
        f.arguments = bundle
        return f
    }

    // Every other click shows a loaded interstitial before opening the slider.
    override fun onItemClick(item: Any?, position: Int) {
        if (item is StatusMedia) {
            // Even positions (0, 2, 4) try the interstitial. Odd positions, and even ones with no
            // loaded ad, open the slider at once.
            if (position % 2 == 0) {
                if (interstitialAd != null && interstitialAd!!.isLoaded) {
                    interstitialAd?.show()
                    // The listener is attached after show(). Closing the ad loads the next one and
                    // then opens the slider, while a failed load only retries loading.
                    interstitialAd?.setAdListener(object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            interstitialAd?.loadAd(
                                AdRequest.Builder().build()
                            )
                            openSlider(item)
                        }

                        override fun onAdFailedToLoad(errorCode: Int) {
                            super.onAdFailedToLoad(errorCode)
                            interstitialAd?.loadAd(AdRequest.Builder().build())
                        }
                    })
                } else {
                    openSlider(item)
                }
            } else {
                openSlider(item)
            }
        }
    }

}
