/*
 * Shows a swipeable, full-screen pager of status images and videos passed in the launching Intent,
 * with buttons to share, save or delete the media on the current page, and fills a native ad slot
 * once an ad arrives. onCreate reads the media list and start index, builds one viewer fragment
 * per item through createFragments, and hands them to SliderPagerAdapter. The click handlers find
 * their item through the pager's current index, so list order and page order must match. The ad is
 * requested first, and populateNativeAd runs from the loader's callback to bind the ad's assets
 * into the ad view.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.master.statussaverstatusdownlaoder.R
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.ExitDialogManager
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.NativeAdLoader
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.transformer.CubePageTransformer
import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia
import com.master.statussaverstatusdownlaoder.storysaver.statuslist.MediaViewerFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

/**
 * The activity is its own click listener for the delete, save and share buttons, so onClick
 * dispatches on the clicked view's id.
 */
class SliderActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Page to open first, taken from the Intent's position extra; it is 0 when the extra is
     * absent.
     */
    private var position: Int = 0
    /**
     * Filled by createFragments and held by the adapter as the same list, so index i here is pager
     * page i and media item i.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Null until onCreate reads the Intent; every later use relies on it being set there.
     */
    private var mediaList: ArrayList<StatusMedia>? = null
    private var pagerAdapter: SliderPagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar color setter only exists from API 21, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
        setContentView(R.layout.image_slider)

        val key: String = getString(R.string.native_id)
        NativeAdLoader.loadNativeAd(
            this,
            1,
            key,
            0,
            object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd?) {
                    populateNativeAd(nativeAd)
                }
            }
        )

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(
            toolbar
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        // Unchecked cast: the launching Intent must carry a serializable mediaList extra, or this
        // cast throws and the screen never opens.
        mediaList =
            intent.getSerializableExtra("mediaList") as ArrayList<StatusMedia>
        position = intent.getIntExtra("position", 0)
        // Fragments are built only after mediaList and position are read, because createFragments
        // uses both.
        pagerAdapter = SliderPagerAdapter(supportFragmentManager, createFragments())


        val viewPager =
            findViewById<ViewPager>(ViewIds.viewpager)
        viewPager?.adapter = pagerAdapter
        // Set after the adapter is attached so the pager has pages to move to; this opens on the
        // item the user picked.
        findViewById<ViewPager>(ViewIds.viewpager)?.currentItem = position
        findViewById<ViewPager>(ViewIds.viewpager)?.setPageTransformer(
            true,
            CubePageTransformer()
        )

        findViewById<ImageView>(ViewIds.btnDelete).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.btnSave).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.btnShare).setOnClickListener(this)

    }

    private fun createFragments(): ArrayList<Fragment> {

        // Builds one fragment per media item in list order; each gets the item's path, a video
        // flag (the inverse of isImage) and the pager's starting position rather than its own
        // index. Example: three items opened at position 2 yield three fragments all given 2.
        for (x in 0 until mediaList!!.size) {
            fragments.add(
                MediaViewerFragment.newInstance(
                    mediaList!![x].getPath(),
                    !mediaList!![x].isImage,
                    position
                )
            )
        }
        // Entries are appended to the field rather than a fresh list, so this must run only once
        // per activity instance.
        return fragments
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the toolbar's up arrow acts; true is returned for every item, so no menu
            // selection is passed on.
            android.R.id.home -> finish()
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnShare -> {

                val statusMedia = mediaList
                // The pager's current index picks the item, which holds because fragments were
                // built in mediaList order.
                val filePath = statusMedia!!.get(findViewById<ViewPager>(ViewIds.viewpager)!!.currentItem).getPath()
                val mediaFile = File(filePath)
                FileUtils.shareFile(
                    mediaFile,
                    this
                )
            }
            R.id.btnSave -> {
                val statusMedia = mediaList
                if (statusMedia != null) {
                    val status = statusMedia.get(findViewById<ViewPager>(ViewIds.viewpager)!!.currentItem)
                    // The destination folder is chosen by the item's source flag: a WhatsApp
                    // Business status goes under WhatsAppBusiness/, any other under WhatsApp/;
                    // isImage is passed on to the copy.
                    val path =
                        if (status.isWhatsappBusiness) "/storage/emulated/0/MasterStatusDownloader/Media/WhatsAppBusiness/"
                        else "/storage/emulated/0/MasterStatusDownloader/Media/WhatsApp/"
                    FileUtils.copyRecursively(
                        status.getPath(),path,status.isImage,
                        this
                    )
                }
            }

            R.id.btnDelete -> {
                // The confirmation layout is inflated with no parent and handed to the dialog
                // manager, whose instance both buttons fetch again to dismiss it.
                val view = layoutInflater.inflate(R.layout.delete_conformation_view, null)
                view.findViewById<View>(R.id.btnCancel).setOnClickListener {
                    val dialogManager =
                        ExitDialogManager.getInstance(this)
                    dialogManager?.dismiss()
                }
                view.findViewById<View>(R.id.btnDelete).setOnClickListener {
                    try {

                        // On confirm, the file of the page now showing is deleted and the slider
                        // closes instead of removing the page; an exception is printed and the
                        // activity stays open.
                        val file: File = File(mediaList!!.get(findViewById<ViewPager>(ViewIds.viewpager)!!.currentItem).getPath())
                        file.delete()
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs after the try block in both outcomes, so the dialog closes even when
                    // deletion throws.
                    val dialogManager =
                        ExitDialogManager.getInstance(this)
                    dialogManager?.dismiss()
                }

                // Safe calls chain attachView and show, so no dialog appears if getInstance yields
                // null.
                ExitDialogManager.getInstance(this)
                    ?.attachView(view, true)
                    ?.show()
            }
        }
    }


    private fun populateNativeAd(nativeAd: UnifiedNativeAd?) {
        // When the loader gives null, nothing is bound and the ad view keeps the visibility its
        // layout gives it.
        if (nativeAd == null) {
            return
        }


        findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<TextView>(
            ViewIds.tvAdTitle
        ).text = nativeAd.headline

        // The media view is registered with the ad view before setNativeAd so the ad's media is
        // placed in it.
        findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).mediaView =
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<MediaView>(
                ViewIds.ad_media
            )

        // The listener is attached before the media arrives, so every image child added later is
        // center-cropped.
        findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).getMediaView()
            .setOnHierarchyChangeListener(CenterCropHierarchyListener())

        // Each optional asset hides its view when missing; the icon and call-to-action views are
        // also made visible when present.
        if (nativeAd.icon == null) {
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<ImageView>(
                ViewIds.ivAdIcon
            )
                .setVisibility(android.view.View.GONE)
        } else {
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<ImageView>(
                ViewIds.ivAdIcon
            )
                .setVisibility(android.view.View.VISIBLE)
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<CircleImageView>(
                ViewIds.ivAdIcon
            )
                .setImageDrawable(nativeAd.icon.drawable)
        }

        if (nativeAd.body == null) {
            // The body view is found from the activity root, not inside the ad view.
            findViewById<TextView>(ViewIds.tvAdBody).setVisibility(android.view.View.GONE)
        } else {
            findViewById<TextView>(ViewIds.tvAdBody).setText(nativeAd.body)
        }

        if (nativeAd.callToAction == null) {
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(
                ViewIds.btnAdCallToAction
            )
                .setVisibility(android.view.View.GONE)
        } else {
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(
                ViewIds.btnAdCallToAction
            )
                .setVisibility(View.VISIBLE)
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById<Button>(
                ViewIds.btnAdCallToAction
            )
                .setText(nativeAd.callToAction)
            // Registering the button as callToActionView lets the ad view treat taps on it as ad
            // clicks; it is registered only when the ad supplies call-to-action text.
            findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).callToActionView =
                findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).findViewById(ViewIds.btnAdCallToAction)
        }

        // Bound last, after every asset view is set, and then the ad view is shown.
        findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).setNativeAd(nativeAd)

        findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview).visibility = FrameLayout.VISIBLE


    }

    private inner
    /**
     * Adapter over a fixed fragment list; getItem returns the fragment at a pager position and
     * getCount returns the list size.
     */
    class SliderPagerAdapter(fm: FragmentManager, fragments: List<Fragment>) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Same list object built by createFragments, so pager positions map directly to its
         * indices.
         */
        private val fragments: List<Fragment>
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        // Fragments no longer in the list are reported as removed so the pager drops them
        override fun getItemPosition(`object`: Any): Int {
            val index = fragments.indexOf(`object`)
            return if (index == -1) POSITION_NONE else index
        }

        init {
            this.fragments = fragments
        }
    }

    // Makes images added to the ad's media view fill it by cropping
    private class CenterCropHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        /**
         * Only ImageView children change; other children keep their own scaling.
         */
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }
}
