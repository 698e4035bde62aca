/*
 * Exercises the status viewer, SliderActivity, both as reached by tapping a status in Main's list
 * and as opened directly with a serialized media list and a start position. The tests click its
 * save, share and delete buttons, then check the files under StatusFolders, the toasts and dialogs
 * shown, the chooser intent, and the video view's state across pause and resume. The last test
 * installs ShadowInterstitialAd so an interstitial counts as loaded. It then checks that a tap
 * waits for the ad to close before the viewer starts.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.Main;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.SliderActivity;
import com.master.statussaverstatusdownlaoder.storysaver.ads.ShadowInterstitialAd;
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewerTest extends AppTest {
    @Rule
    public final StatusFolders folders = new StatusFolders();

    private static SliderActivity openViewer(int position, StatusMedia... media) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SliderActivity.class);
        // The list is wrapped in an ArrayList so it goes in as a Serializable extra; position
        // selects the page shown first.
        intent.putExtra("mediaList", new ArrayList<>(Arrays.asList(media)));
        intent.putExtra("position", position);
        // setup runs create through resume and makes the activity visible; the drain then runs
        // work it posted.
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return slider;
    }

    @Test
    public void tappingAStatusOpensTheViewerAtItOverTheWholeList() throws Exception {
        folders.file(StatusFolders.WHATSAPP, "a.jpg");
        folders.file(StatusFolders.WHATSAPP, "b.jpg");
        Main main = StatusListTest.startMain(false);
        RecyclerView list = StatusListTest.showTab(main, 0, 2).findViewById(R.id.rv_status);
        // Adapter position 1 is the second status, not an ad, because the first ad slot is row 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The started intent is only recorded, so the viewer is built from it by hand below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), intent.getComponent().getClassName());
        List<StatusMedia> media = (List<StatusMedia>) intent.getSerializableExtra("mediaList");
        assertEquals(2, media.size());
        // The viewer receives the whole list of 2 together with the tapped index, not just the
        // tapped file.
        assertEquals(1, intent.getIntExtra("position", -1));
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class, intent).setup().get();
        ViewPager pages = slider.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Moving to page 0 shows the pager can reach the other status.
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void saveCopiesTheShownFileOnceThenSaysItIsAlreadySaved() throws Exception {
        File business = folders.file(StatusFolders.BUSINESS, "a.jpg");
        // A Business status is saved into SAVED_BUSINESS under its own name, and with its content
        // unchanged.
        SliderActivity slider = openViewer(0, new StatusMedia(0, business.getPath(), true, true));
        slider.findViewById(R.id.btnSave).performClick();
        File saved = new File(StatusFolders.SAVED_BUSINESS, "a.jpg");
        assertEquals("a.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Picture Saved", ShadowToast.getTextOfLatestToast());

        // Setting the modification time to 0 lets the check below prove that the second save did
        // not rewrite the file.
        saved.setLastModified(0);
        slider.findViewById(R.id.btnSave).performClick();
        // The toast count stays at one, because the repeat save shows an already-saved alert
        // dialog instead.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, saved.lastModified());
        assertEquals(slider.getString(R.string.id_already_saved),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shareOffersTheShownFile() throws Exception {
        // With this root, both status files lie inside the external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0")); // as on a device
        File first = folders.file(StatusFolders.WHATSAPP, "a.jpg");
        File second = folders.file(StatusFolders.WHATSAPP, "b.jpg");
        SliderActivity slider = openViewer(1, new StatusMedia(0, first.getPath(), false, true),
                new StatusMedia(1, second.getPath(), false, true));
        slider.findViewById(R.id.btnShare).performClick();
        // The share is wrapped in a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The viewer shares a content URI with the read-grant flag set, not a file path.
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the stream yields b.jpg, the status on page 1 where the viewer opened.
        try (InputStream in = slider.getContentResolver().openInputStream(stream)) {
            assertEquals("b.jpg", new String(in.readAllBytes()));
        }
    }

    @Test
    public void deleteAsksThenCancelKeepsTheFileAndDeleteRemovesItAndCloses() throws Exception {
        File status = folders.file(StatusFolders.WHATSAPP, "a.jpg");
        SliderActivity slider = openViewer(0, new StatusMedia(0, status.getPath(), false, true));
        slider.findViewById(R.id.btnDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog and leaves both the file and the viewer in place.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(status.exists());
        assertFalse(slider.isFinishing());

        slider.findViewById(R.id.btnDelete).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // This btnDelete is looked up on the dialog, not the activity, so the click confirms the
        // deletion.
        again.findViewById(R.id.btnDelete).performClick();
        assertFalse(again.isShowing());
        assertFalse(status.exists());
        assertTrue(slider.isFinishing());
    }

    @Test
    public void videoPagePlaysItsFileWithTheController() throws Exception {
        File video = folders.file(StatusFolders.WHATSAPP, "c.mp4");
        // No position extra is given, and the list holds a single video, so the viewer shows that
        // one page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SliderActivity.class)
                .putExtra("mediaList", new ArrayList<>(Arrays.asList(new StatusMedia(0, video.getPath(), false, false))));
        // The controller is kept so the test can drive the lifecycle afterwards.
        ActivityController<SliderActivity> viewer = Robolectric.buildActivity(SliderActivity.class, intent).setup();
        VideoView videoView = viewer.get().findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        // mMediaController is VideoView's private field; its visible view shows that a controller
        // was attached.
        java.lang.reflect.Field controller = VideoView.class.getDeclaredField("mMediaController");
        controller.setAccessible(true);
        assertEquals(View.VISIBLE, ((View) controller.get(videoView)).getVisibility());

        // Pausing and stopping ends playback. Restarting through resume puts the video back in the
        // START state.
        viewer.pause().stop();
        assertFalse(videoView.isPlaying());
        viewer.restart().start().resume();
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    @Config(shadows = ShadowInterstitialAd.class)
    public void evenTapShowsTheLoadedInterstitialThenOpensTheViewerOnceItCloses() throws Exception {
        folders.file(StatusFolders.WHATSAPP, "a.mp4");
        Main main = StatusListTest.startMain(false);
        View videos = StatusListTest.showTab(main, 1, 1);
        StatusListFragment2 fragment = FragmentManager.findFragment(videos);
        // Waits up to 250 times 20 ms, about five seconds, for the fragment to create its
        // interstitial.
        for (int i = 0; i < 250 && fragment.getInterstitialAd() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((RecyclerView) videos.findViewById(R.id.rv_status)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The loaded interstitial is shown instead, so no activity starts yet. The shadow's show
        // does nothing, so the test closes the ad itself.
        assertNull(shadowOf(main).getNextStartedActivity());

        AdListener ad = fragment.getInterstitialAd().getAdListener();
        // Closing the ad is what starts the viewer.
        ad.onAdClosed();
        assertEquals(SliderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ad.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR); // the reload after closing fails
        // A failed reload starts nothing further.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
