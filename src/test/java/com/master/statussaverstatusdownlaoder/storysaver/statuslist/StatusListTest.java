/*
 * Drives the status lists of the Main activity under Robolectric, using real files made by
 * StatusFolders. startMain grants storage permission and installs or removes com.whatsapp to pick
 * the page, then brings Main to resumed and drains the main looper. showTab selects a tab and
 * polls until its RecyclerView reaches the expected row count, because a scan is not done after a
 * single looper drain. pull fires the SwipeRefreshLayout listener to start a rescan. ViewerTest
 * reuses these static helpers.
 */
package com.master.statussaverstatusdownlaoder.storysaver.statuslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.Main;
import com.master.statussaverstatusdownlaoder.storysaver.adapter.StatusAdapter;
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class StatusListTest extends AppTest {
    @Rule
    public final StatusFolders folders = new StatusFolders();

    /** Main, with the storage permission, on the WhatsApp page (0) or the Business page (1). */
    static Main startMain(boolean business) {
        return startMain(business, null);
    }

    /** As startMain, with a listener on the content view, which snackbars join, set before the lists scan. */
    static Main startMain(boolean business, ViewGroup.OnHierarchyChangeListener onContent) {
        // The permission is granted before the activity is built, so it is already in place when
        // Main is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The page is chosen only by whether com.whatsapp is installed; no other package is
        // touched here.
        if (business) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(whatsApp.packageName);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        }
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).setOnHierarchyChangeListener(onContent);
        // The hierarchy listener was set between create and start, so it sees views added once the
        // lists begin scanning.
        Main main = controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        // This drain runs work posted during startup; scans may still be pending, and showTab
        // waits for them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tab (0 Pictures, 1 Videos, 2 Saved) of the page that Main shows, once its scan is shown. */
    static View showTab(Main main, int tab, int rows) throws InterruptedException {
        ViewPager pages = main.findViewById(R.id.viewPagerMain);
        // instantiateItem on a FragmentStatePagerAdapter returns the fragment already created for
        // that position, which gives the page's fragment without a tag lookup.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pages.getAdapter()).instantiateItem(pages, pages.getCurrentItem());
        ViewPager tabs = page.getView().findViewById(R.id.viewPager);
        // Passing false switches tabs without animation.
        tabs.setCurrentItem(tab, false);
        View list = null;
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, and drains the looper
        // each time so results posted by a scan get applied.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = (Fragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).instantiateItem(tabs, tab);
            list = fragment.getView();
            RecyclerView recycler = list.findViewById(R.id.rv_status);
            // For an expected count of 0 the count alone is not enough, because the adapter is
            // also empty before the scan. The visible no-data text shows that the empty scan has
            // finished.
            if (recycler.getAdapter().getItemCount() == rows && (rows > 0 || list.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE)) {
                return list;
            }
            Thread.sleep(20);
        }
        // On timeout the last list is returned anyway, and the caller's assertion reports the
        // mismatch.
        return list;
    }

    static int rows(View list) {
        return ((RecyclerView) list.findViewById(R.id.rv_status)).getAdapter().getItemCount();
    }

    @Test
    public void listsPicturesVideosAndSavedOfEachAppAndRescansOnPull() throws Exception {
        // Each pair holds one app's status folder and its saved folder.
        String[][] apps = {{StatusFolders.WHATSAPP, StatusFolders.SAVED}, {StatusFolders.BUSINESS, StatusFolders.SAVED_BUSINESS}};
        for (int app = 0; app < 2; app++) {
            // For each app: two pictures (jpg and gif), one video, a .txt file, and one saved
            // picture plus one saved video.
            folders.file(apps[app][0], "a.jpg");
            folders.file(apps[app][0], "b.gif");
            folders.file(apps[app][0], "c.mp4");
            folders.file(apps[app][0], "d.txt");
            folders.file(apps[app][1], "e.jpg");
            folders.file(apps[app][1], "f.mp4");
        }
        for (int app = 0; app < 2; app++) {
            Main main = startMain(app == 1);
            // Expected counts are Pictures 2 (a.jpg, b.gif), Videos 1 (c.mp4) and Saved 2, so the
            // .txt file is listed on no tab.
            assertEquals(2, rows(showTab(main, 0, 2)));
            View videos = showTab(main, 1, 1);
            assertEquals(1, rows(videos));
            assertEquals(2, rows(showTab(main, 2, 2)));

            // After this video is added and the list is pulled, the Videos tab must reach 2 rows.
            folders.file(apps[app][0], "g.mp4");
            pull(videos);
            assertEquals(2, rows(showTab(main, 1, 2)));
            // The file is removed so later scans of this folder see only the original four status
            // files.
            new java.io.File(apps[app][0], "g.mp4").delete();
        }
    }

    /** Pulls the list down, as a swipe does. */
    static void pull(View list) throws ReflectiveOperationException {
        // mListener is SwipeRefreshLayout's private field holding the listener the app set.
        // Calling onRefresh on it directly skips the swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.contentView))).onRefresh();
    }

    @Test
    public void overlappingScansListEachStatusOnce() throws Exception {
        ArrayList<StatusMedia> statuses = new ArrayList<>();
        // With 300 files of each type, the two pulls below start scans back to back.
        for (int i = 0; i < 300; i++) {
            folders.file(StatusFolders.WHATSAPP, i + ".jpg");
            folders.file(StatusFolders.WHATSAPP, i + ".mp4");
            // One list of 300 stands for either tab, because only its length matters. The expected
            // count includes the ad rows that updateItems adds when ads are on.
            statuses.add(new StatusMedia(i, i + ".jpg", false, true));
        }
        StatusAdapter expected = new StatusAdapter("unit", null);
        expected.updateItems(true, statuses);
        Main main = startMain(false);
        for (int tab = 0; tab < 2; tab++) { // Pictures and Videos, one list class each
            View list = showTab(main, tab, expected.getItemCount());
            pull(list);
            pull(list);
            // The sleep and drain let both scans finish. A status listed twice would show up as a
            // count above the expected one.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected.getItemCount(), rows(list));
        }
    }

    @Test
    public void missingFolderShowsNotInstalledAndEmptyFolderShowsNoStatus() throws Exception {
        // Only the WhatsApp status folder exists, and it is empty. Main starts on the Business
        // page, whose folder is missing.
        folders.folder(StatusFolders.WHATSAPP);
        // Each scan shows a snackbar; the queue drops one that waits behind another once it is
        // collected, so the test records every snackbar that the content view gains.
        ArrayList<View> snackbars = new ArrayList<>();
        Main main = startMain(true, new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                snackbars.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The missing Business folder leaves the list empty with the no-data text visible. The
        // snackbar names Business as not installed, and none names WhatsApp.
        assertEquals(View.VISIBLE, showTab(main, 0, 0).findViewById(R.id.tvNoDataFound).getVisibility());
        assertTrue(snackbars.stream().anyMatch(bar -> shows(bar, main.getString(R.string.id_whatsappbussines_not_installed))));
        assertFalse(snackbars.stream().anyMatch(bar -> shows(bar, main.getString(R.string.id_whatsapp_not_installed))));

        ((ViewPager) main.findViewById(R.id.viewPagerMain)).setCurrentItem(0);
        // Back on the WhatsApp page, the folder exists but is empty, so the no-status text is
        // shown instead.
        TextView empty = showTab(main, 0, 0).findViewById(R.id.tvNoDataFound);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.id_no_status_awailable_text), empty.getText().toString());
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the plain String with any CharSequence, such as a styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches all descendants depth-first, since a snackbar's text sits inside nested
        // layouts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void adSlotsGoBeforeIndexTwoThenEveryFifthFromEight() {
        ArrayList<StatusMedia> statuses = new ArrayList<>();
        // With ads on, twenty items give 24 rows. Ads go before items 2, 8, 13 and 18, which lands
        // them on rows 2, 9, 15 and 21. For example, items 2 to 7 fill rows 3 to 8, so the second
        // ad is row 9.
        for (int i = 0; i < 20; i++) {
            statuses.add(new StatusMedia(i, "/s/" + i + ".jpg", false, true));
        }
        StatusAdapter adapter = new StatusAdapter("unit", null);
        adapter.updateItems(true, statuses);
        assertEquals(24, adapter.getItemCount());
        int[] adRows = {2, 9, 15, 21};
        for (int row : adRows) {
            // View type 0 marks an ad row. Type 1 at row 3 is item 2, which follows the first ad.
            assertEquals(0, adapter.getItemViewType(row));
        }
        assertEquals(1, adapter.getItemViewType(3));
        // With ads off, the same items map one to one onto rows.
        adapter.updateItems(false, statuses);
        assertEquals(20, adapter.getItemCount());
    }
}
