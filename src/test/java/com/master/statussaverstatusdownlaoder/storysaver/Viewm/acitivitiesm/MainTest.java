/*
 * Drives Main through Robolectric: the storage permission answer decides whether the pager gets
 * its two pages or the screen closes, and the tests then walk the menu, the drawer, back handling
 * and the intents each item starts. Most tests grant the permission before building Main, so it
 * does not ask; the rest answer its request by calling Main's result method directly.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainTest extends AppTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private static Main startWithPermission() {
        // Granting before the activity is built lets Main find the permission already held and set
        // up its pages without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Runs the work Main posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ViewPager pager(Main main) {
        return main.findViewById(R.id.viewPagerMain);
    }

    /** Lets the drawer's slide finish: time passes, then the scroll step that a drawing pass runs. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerPermission(Main main, int result) {
        // The shadow records every permission request and this reads the latest one, so Main must
        // have asked before this is called.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        // The request's own code is passed back, so Main receives the answer to the request it
        // made; one result answers the one permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantingStoragePermissionSetsUpTheTwoPages() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Before any answer the pager has no adapter, so nothing is listed until storage is
        // granted.
        assertNull(pager(main).getAdapter());
        // Granted in the shadow too, so a later permission check agrees with the answer passed to
        // Main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answerPermission(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(2, pager(main).getAdapter().getCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void denyingStoragePermissionClosesMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        // A refusal finishes Main without ever giving the pager an adapter.
        assertTrue(main.isFinishing());
        assertNull(pager(main).getAdapter());
    }

    @Test
    public void opensOnTheWhatsAppPageOnlyWhenWhatsAppIsInstalled() {
        // Without that package installed, Main opens on page 1.
        assertEquals(1, pager(startWithPermission()).getCurrentItem());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package of that name in the shadow package manager moves the starting page
        // to 0 for the next Main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Main main = startWithPermission();
        // The permission was granted beforehand, so Main made no request.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void listTypeItemTogglesTheGridBetweenThreeAndTwoColumns() {
        Main main = startWithPermission();
        RecyclerView list = pager(main).findViewById(R.id.rv_status);
        // Each click flips the column count, so three clicks read 3, 2, then 3 again; the view
        // model's value and the grid's span count must agree after each one.
        int[] expected = {3, 2, 3};
        for (int columns : expected) {
            shadowOf(main).clickMenuItem(R.id.action_list_type);
            // Lets posted updates reach the grid before its span count is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(columns), main.getStatusViewModel().getTabLive().getValue());
            assertEquals(columns, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void drawerItemsSwitchPagesShareOpenHelpAndBrowseThenClose() {
        Main main = startWithPermission();
        NavigationView nav = main.findViewById(R.id.nav_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        // Page items select the pager's page directly: simple goes to 0, business to 1.
        nav.getMenu().performIdentifierAction(R.id.nav_simple, 0);
        assertEquals(0, pager(main).getCurrentItem());
        nav.getMenu().performIdentifierAction(R.id.nav_business, 0);
        assertEquals(1, pager(main).getCurrentItem());

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // getNextStartedActivity removes the intent it returns, so each check reads the intent
        // started by the item clicked just before it.
        assertSharesTheApp(shadowOf(main).getNextStartedActivity());
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        assertEquals(HowToUse.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int[] links = {R.id.nav_rate, R.id.action_moreapps, R.id.nav_privacy_policy};
        String[] addresses = {"https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                "https://play.google.com/store/apps/developer?id=Example+Studio&hl=en",
                "https://sites.google.com/view/examplestudio/home"};
        for (int i = 0; i < links.length; i++) {
            // Opened without animation each round, because each link item closes the drawer.
            drawer.openDrawer(Gravity.START, false);
            nav.getMenu().performIdentifierAction(links[i], 0);
            Intent browse = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            assertEquals(addresses[i], browse.getDataString());
            // The close animates, so the drawer only reports closed after settle.
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void settingsItemSharesTheApp() {
        Main main = startWithPermission();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertSharesTheApp(shadowOf(main).getNextStartedActivity());
    }

    private static void assertSharesTheApp(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The text is the share message, two spaces, then the package name: message "Try" and
        // package "a.b" give "Try  a.b".
        String message = RuntimeEnvironment.getApplication().getString(R.string.id_share_app_msg)
                + "  " + RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app, send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeLeaving() {
        Main main = startWithPermission();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // Back closes the open drawer with an animation, so it is settled before checking; no exit
        // dialog may appear while the drawer was open.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel dismisses the dialog and leaves Main running; the next back press shows a dialog
        // again.
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // Exit both dismisses the dialog and finishes Main.
        again.findViewById(R.id.btnExit).performClick();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }
}
