/*
 * Shows one status file full screen, either as an image loaded by Glide or as a video in a
 * VideoView with a media controller. newInstance packs the path and a video flag into the
 * arguments, onCreate reads them back, and onCreateView builds only the matching view. Playback
 * follows two signals, the start/stop lifecycle and the user-visible hint, and both go through
 * playVideo and pauseVideo. Those two methods share hasStarted, so a video starts once until a
 * pause clears the flag. For images videoView stays null, so both playback methods do nothing.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.master.statussaverstatusdownlaoder.R
import com.master.statussaverstatusdownlaoder.storysaver.ViewIds
import java.io.File

class MediaViewerFragment : Fragment() {

    /**
     * Path of the file to show, used for both images and videos; read from the arguments in
     * onCreate.
     */
    private var filePath: String? = null
    private var videoView: VideoView? = null
    private var mediaController: VideoMediaController? = null
    /**
     * Last value given to setUserVisibleHint; onStart and onStop only touch playback when it is
     * true.
     */
    private var isVisibleToUser: Boolean = false
    private var isVideo: Boolean = false
    /**
     * Set while playing, so playVideo starts the video once. Pausing clears it, so a later
     * playVideo resumes.
     */
    private var hasStarted: Boolean = false

    fun pauseVideo() {
        // Only acts when a video view was built and is playing, so a call on an image page or on a
        // paused video does nothing.
        if (videoView != null && isVideo) {
            if (videoView!!.isPlaying) {
                videoView!!.pause()
                hasStarted = false
                mediaController!!.removeAllViews()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isVisibleToUser) {
            pauseVideo()
        }
    }

    fun playVideo() {
        // Setting hasStarted before start() means repeated calls from onStart and
        // setUserVisibleHint reach start() once, until pauseVideo clears the flag.
        if (videoView != null && isVideo && !hasStarted) {
            hasStarted = true
            videoView?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isVisibleToUser) {
            playVideo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            filePath = arguments!!.getString(IMAGE_PATH_KEY)
            isVideo = arguments!!.getBoolean(IS_VIDEO_KEY)
        }
        hasStarted = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_full_image, container, false)

        if (!isVideo) {
            v?.let {
                val imageView =
                    it.findViewById<ImageView>(ViewIds.detail_imageViews)
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                    // Images load from a file URI built from filePath, with every disk cache
                    // strategy enabled; filePath is required on this path.
                    Glide.with(activity!!)
                        .load(Uri.fromFile(File(filePath!!)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }
            }
        } else {
            videoView = v.findViewById<View>(R.id.videoView) as VideoView
            mediaController = VideoMediaController(context!!, videoView!!)
            videoView!!.visibility = View.VISIBLE
            videoView!!.setVideoPath(filePath)
            videoView!!.setMediaController(mediaController)
            // When playback ends the controller is shown again.
            videoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer?) {
                    mediaController!!.show()
                }
            })
            videoView!!.setFitsSystemWindows(false)
            mediaController!!.visibility = View.VISIBLE


        }
        return v
    }

    // Keeps the controller bound to the video view; later anchor changes are ignored.
    inner class VideoMediaController(context: Context, anchor: View) :
        MediaController(context) {
        /**
         * Calls the parent's setAnchorView directly, because the override below does nothing; this
         * is the only place the anchor is set.
         */
        init {
            super.setAnchorView(anchor)
        }


        override fun setAnchorView(view: View) {

        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // isVisible stays false until the fragment is added and its view is shown. In that case
        // only the flag is stored, and onStart acts on it later.
        if (!isVisible) {
            return
        }
        if (this.isVisibleToUser) {
            playVideo()
        } else {
            pauseVideo()
        }
    }

    companion object {

        private val IS_VIDEO_KEY = "isvideo"
        private val IMAGE_PATH_KEY = "iamgepath"
        private val POSITION_KEY = "position"

        fun newInstance(
            path: String,
            is_video: Boolean,
            position: Int
        ): MediaViewerFragment {
            val f = MediaViewerFragment()

            // Arguments survive recreation of the fragment, so onCreate reads the path and type
            // from them rather than from constructor parameters.
            val args = Bundle()
            args.putString(IMAGE_PATH_KEY, path)
            args.putBoolean(IS_VIDEO_KEY, is_video)
            args.putInt(POSITION_KEY, position)
            f.arguments = args

            return f
        }
    }
}
