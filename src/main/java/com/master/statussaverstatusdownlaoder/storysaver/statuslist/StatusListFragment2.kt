/*
 * Shows a grid of status image and video files found in a fixed storage folder, which is chosen by
 * the item type and the WhatsApp/Business flag read in setArguments. onViewCreated wires up the
 * list, the adapter, pull-to-refresh and three view model observers. loadStatuses runs on view
 * creation, on each resume and on each refresh: it lists the folder, filters the files on a
 * background thread and hands the new list to the adapter on the UI thread. Taps open
 * SliderActivity with that same list, sometimes after an interstitial ad.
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
import com.master.statussaverstatusdownlaoder.storysaver.listener.ItemListener
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia
import com.master.statussaverstatusdownlaoder.storysaver.adapter.StatusAdapter
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel
import com.wang.avi.AVLoadingIndicatorView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Acts as the adapter's ItemListener, since it passes itself into StatusAdapter, so grid taps
 * arrive at onItemClick.
 */
class StatusListFragment2 : Fragment(), ItemListener {

    private var recyclerView: RecyclerView? = null
    /**
     * Created in onViewCreated; until then it is null, and the safe calls silently drop any list
     * updates.
     */
    var adapter: StatusAdapter? = null
        private set
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * The code tests for "Pictures", "Videos" and "saved_statuses". Any other value reads the
     * .Statuses folder but matches neither filter, so the list comes out empty.
     */
    private var itemType: String? = null
    private var isWhatsappBusiness: Boolean = false
    /**
     * Holds the last list shown, and stays null until the first scan finishes. openSlider sends
     * this exact list, so positions in the slider line up with the adapter's items.
     */
    private var mediaList: ArrayList<StatusMedia>? = null
    var interstitialAd: InterstitialAd? = null
    val viewModel: StatusViewModel by viewModel()
    /**
     * Sent to adapter.updateItems together with every list and set from homeVideosListNativeAd.
     */
    var enabled = true


    /**
     * Builds a separate fragment and leaves this one unchanged. Its bundle keys must match the
     * ones setArguments reads. For example, newInstance("Videos", true) gives a fragment that
     * scans the Business .Statuses folder for .mp4 files.
     */
    fun newInstance(itemType: String, isWhatsAppTypeBussiness: Boolean): StatusListFragment2 {
        val bundle = Bundle()
        bundle.putString("itemType", itemType)
        bundle.putBoolean("isWhatsappTypeBussiness", isWhatsAppTypeBussiness)
        val fragment = StatusListFragment2()
        fragment.arguments = bundle
        return fragment
    }

    private fun loadStatuses() {
        // A fresh list is made on every load, so each refresh or resume rebuilds the items from
        // the folder contents. The scan fills this list of its own, which becomes mediaList once it
        // is shown, so scans that overlap never add into one list.
        val mediaList = ArrayList<StatusMedia>()
        // Saved statuses come from this app's own download folders, while every other type reads
        // WhatsApp's hidden .Statuses folders.
        val filePath = if (itemType == "saved_statuses") {
            when {
                !isWhatsappBusiness -> "/storage/emulated/0/MasterStatusDownloader/Media/WhatsApp/"
                else -> "/storage/emulated/0/MasterStatusDownloader/Media/WhatsAppBusiness/"
            }

        } else {
            when {
                !isWhatsappBusiness -> "/storage/emulated/0/WhatsApp/Media/.Statuses/"
                else -> "/storage/emulated/0/WhatsApp Business/Media/.Statuses/"
            }
        }
        val folderArchive = File(filePath)
        if (folderArchive.exists()) {
            // listFiles can return null, for example when the path is not a readable directory.
            // The empty-array fallback then yields an empty list and the no-data view.
            val fileArchive = folderArchive.listFiles() ?: emptyArray()

            // The directory listing runs on the calling thread, and only the filtering runs in the
            // background.
            this.doAsync {

                var path = ""
                for (matchedFile in fileArchive) {
                    // "saved_statuses" passes both checks, so that list mixes images and videos.
                    // Names are matched by suffix, ".jpg" or anything ending in "gif", and ".mp4"
                    // in the next check.
                    if (itemType == "Pictures" || itemType == "saved_statuses") {
                        if (matchedFile.name.endsWith(".jpg") || matchedFile.name.endsWith(
                                "gif"
                            )
                        ) {
                            path = "$filePath${matchedFile.name}"
                            // The index is the list size before the add, so the third match gets
                            // index 2. Indexes therefore run 0..n-1 in listFiles order, and
                            // openSlider sends them as the position.
                            val statusMedia = StatusMedia(
                                mediaList!!.size,
                                path,
                                isWhatsappBusiness,
                                true // image
                            )
                            mediaList!!.add(statusMedia)
                        }
                    }
                    if (itemType == "Videos" || itemType == "saved_statuses") {
                        if (matchedFile.name.endsWith(".mp4")) {
                            path = "$filePath${matchedFile.name}"
                            val statusMedia = StatusMedia(
                                mediaList!!.size,
                                path,
                                isWhatsappBusiness,
                                false // video
                            )
                            mediaList!!.add(statusMedia)
                        }
                    }
                }

                // View and adapter changes must happen on the main thread, so the finished list is
                // published here.
                uiThread {
                    this@StatusListFragment2.mediaList = mediaList
                    updateEmptyView(mediaList!!.isNotEmpty())
                    adapter?.updateItems(enabled,mediaList)
                }
            }

        } else {
            // A missing folder shows the empty view plus a snackbar. This path needs the fragment
            // to be attached, because of activity!! and resources.
            updateEmptyView(false)
            val messageId : String
            if (isWhatsappBusiness) {
                messageId = resources.getString(R.string.id_whatsappbussines_not_installed)
            }else{
                messageId = resources.getString(R.string.id_whatsapp_not_installed)
            }
            Snackbar.make(
                activity!!.findViewById(android.R.id.content),
                messageId,
                Snackbar.LENGTH_SHORT
            ).show()
        }
        // doAsync returns at once, so the refresh spinner stops as soon as the scan starts, not
        // when its results arrive.
        stopRefreshing()
    }

    /**
     * Does nothing when the fragment is detached. The item type goes along as "isFromSavedScreen".
     */
    private fun openSlider(item: StatusMedia) {
        activity?.let {
            val intent = Intent(it, SliderActivity::class.java)
            intent.putExtra("mediaList", mediaList)
            intent.putExtra("isFromSavedScreen", itemType)
            intent.putExtra("position", item.index)
            it.startActivity(intent)
        }
    }


    private fun stopRefreshing() {
        refreshLayout?.run {
            isRefreshing = false
        }
    }

    /**
     * The loader is hidden in both cases. The no-data text is shown only when isDataList is false.
     * A null view makes every call a no-op.
     */
    private fun updateEmptyView(isDataList: Boolean) {
        if (isDataList){
            view?.findViewById<AVLoadingIndicatorView>(ViewIds.aviLoader)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.tvNoDataFound)?.visibility = View.GONE
        }else{
            view?.findViewById<AVLoadingIndicatorView>(ViewIds.aviLoader)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.tvNoDataFound)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.tvNoDataFound)?.text = resources.getString(R.string.id_no_status_awailable_text)
        }
    }

    /**
     * Rescanning on resume picks up files that changed while the screen was away. On first display
     * this runs after the scan already started in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        loadStatuses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interstitial is only created once the flag emits true; until then interstitialAd
        // stays null and taps skip ads.
        viewModel.homeVideoClickInterstitial.observe(viewLifecycleOwner) {
            if (it) {
                interstitialAd =
                    InterstitialAd(activity)
                interstitialAd?.adUnitId = getString(R.string.interstitial_ad_unit_id)

                interstitialAd?.loadAd(AdRequest.Builder().build())
            }

        }
        recyclerView = view.findViewById(R.id.rv_status)
        refreshLayout = view.findViewById(R.id.contentView)
        refreshLayout?.run {
            setOnRefreshListener {
                loadStatuses()
            }
        }
        recyclerView?.setHasFixedSize(true)
        adapter = StatusAdapter(getString(R.string.native_id), this)
        recyclerView?.adapter = adapter
        // Starts with three columns; tabLive can later replace this with another count.
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        loadStatuses()
        // Re-sends the current list with the new flag. mediaList may still be null here if no scan
        // has finished yet.
        viewModel.homeVideosListNativeAd.observe(viewLifecycleOwner){
            enabled = it
            adapter?.updateItems(enabled,mediaList)
        }
        
        viewModel.tabLive.observe(viewLifecycleOwner) {

            // The emitted value is used as the column count, so 2 gives a two-column grid. The
            // fall-down layout animation is replayed on each change.
            if (it != null) {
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
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_whats_app_status, container, false)
    }


    /**
     * Reading the fields here, as soon as arguments are attached, means itemType and the flag are
     * ready before onViewCreated or onResume scans. A missing flag defaults to false, which
     * selects WhatsApp.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            itemType = it.getString("itemType")
            isWhatsappBusiness = it.getBoolean("isWhatsappTypeBussiness",false)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Items that are not StatusMedia are ignored. At even positions (0, 2, 4…) a created and
     * loaded interstitial is shown first; every other case opens the slider straight away.
     */
    override fun onItemClick(item: Any?, position: Int) {
        when (item) {
            is StatusMedia -> {
                if (position % 2 == 0) {
                    if (interstitialAd != null) {
                        if (interstitialAd!!.isLoaded) {
                            interstitialAd?.show()
                            // The listener opens the slider only after the ad closes, and reloads an
                            // ad so that a later even tap can show one.
                            interstitialAd?.adListener = object : AdListener() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    interstitialAd?.loadAd(AdRequest.Builder().build())
                                    openSlider(item)
                                }

                                // On a load failure only a new load is requested.
                                override fun onAdFailedToLoad(errorCode: Int) {
                                    super.onAdFailedToLoad(errorCode)
                                    interstitialAd?.loadAd(AdRequest.Builder().build())
                                }
                            }
                        } else {
                            openSlider(item)
                        }
                    } else {
                        openSlider(item)
                    }
                } else {
                    openSlider(item)
                }
            }

        }
    }
}
