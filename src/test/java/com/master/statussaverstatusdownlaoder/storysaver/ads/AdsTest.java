/*
 * Runs the app's ad code with ShadowAdLoaderBuilder in place of the ads SDK's AdLoader.Builder, so
 * loads register listeners with the shadow instead of requesting ads, and deliver hands a
 * FakeNativeAd to them. The flag tests read AdSettingsViewModel as remote config leaves it without
 * network. Some of this work finishes off the main looper, so waits go through idleUntil, and both
 * tests that open Main grant storage first and wait for the flags before delivering.
 */
package com.master.statussaverstatusdownlaoder.storysaver.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteAdValues;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.HowToUse;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.Main;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.SliderActivity;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.Splash;
import com.master.statussaverstatusdownlaoder.storysaver.adapter.StatusAdapter;
import com.master.statussaverstatusdownlaoder.storysaver.data.AdSettingsViewModel;
import com.master.statussaverstatusdownlaoder.storysaver.model.StatusMedia;
import com.master.statussaverstatusdownlaoder.storysaver.statuslist.StatusFolders;
import com.master.statussaverstatusdownlaoder.storysaver.utils.TinyDB;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The ad flags offline, and ads handed to the app's load listeners fill the ad views. */
@Config(shadows = ShadowAdLoaderBuilder.class)
public class AdsTest extends AppTest {
    /**
     * Provides the status folders; the list test writes image files into one of them.
     */
    @Rule
    public final StatusFolders folders = new StatusFolders();
    /**
     * One ad with headline, body and call to action, shared by every delivery in a test.
     */
    private final FakeNativeAd ad = new FakeNativeAd("Headline", "Body", "Install");

    @Before
    public void forgetListeners() {
        // The listener list is static in the shadow, so loads from an earlier test would otherwise
        // receive this test's ads.
        ShadowAdLoaderBuilder.listeners.clear();
    }

    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idle plus a 20 ms sleep, 250 × 20 ms = 5 s, as the failure message
        // states; the sleep gives real time to work that runs off the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs main-looper work that became ready during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no " + what + " within 5 s", done.getAsBoolean());
    }

    private static AdSettingsViewModel flagsSet() throws InterruptedException {
        // Taken from Koin, so it is the app's own instance rather than one built here.
        AdSettingsViewModel s = KoinJavaComponent.get(AdSettingsViewModel.class);
        // The wallpaper-set interstitial flag serves as the signal that the flags have been set.
        idleUntil("ad flags", () -> s.getSetAsWallpaperClickInterstitial().getValue() != null);
        return s;
    }

    @Test
    public void flagsTakeRemoteConfigDefaultsWhenTheFetchFails() throws InterruptedException {
        AdSettingsViewModel s = flagsSet();
        // Without network the fetch fails, so all thirteen flags must equal a default
        // RemoteAdValues; they are passed in its constructor's order, the seven native flags first
        // and then the six interstitial ones.
        assertEquals(new RemoteAdValues(), new RemoteAdValues(s.getSplashNativeAd().getValue(),
                s.getInsideDrawerNativeAd().getValue(), s.getHomeBottomNativeAd().getValue(),
                s.getHomeImagesListNativeAd().getValue(), s.getHomeVideosListNativeAd().getValue(),
                s.getSliderBottomNativeAd().getValue(), s.getWallpaperInsideListNativeAd().getValue(),
                s.getSplashCloseInterstitial().getValue(), s.getHomeImagesClickInterstitial().getValue(),
                s.getHomeVideoClickInterstitial().getValue(), s.getWallpaperClickInterstitial().getValue(),
                s.getWallpaperDownloadClickInterstitial().getValue(), s.getSetAsWallpaperClickInterstitial().getValue()));
    }

    @Test
    public void flagsAreReadFromTheAdSettingsEntry() throws InterruptedException {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Defaults naming only the splash flag; the test waits until they are stored before
        // building a view model on this config.
        Task<Void> defaults = config.setDefaultsAsync(
                Collections.singletonMap("status_saver_ad_settings", "{\"splash_screen_native\":false}"));
        idleUntil("remote config defaults", defaults::isComplete);
        AdSettingsViewModel s = new AdSettingsViewModel(config, FirebaseAuth.getInstance(),
                FirebaseDatabase.getInstance(), new TinyDB(RuntimeEnvironment.getApplication()));
        idleUntil("ad flags", () -> s.getSplashNativeAd().getValue() != null);
        // The splash flag follows the JSON, while homeBottom, absent from it, reads true.
        assertFalse(s.getSplashNativeAd().getValue());
        assertTrue(s.getHomeBottomNativeAd().getValue());
    }

    /**
     * Returns the view so that callers can check more of it.
     */
    private static View assertFilled(View adView, int title, int callToAction) {
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Headline", ((TextView) adView.findViewById(title)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(callToAction)).getText().toString());
        return adView;
    }

    private static String body(View adView) {
        return ((TextView) adView.findViewById(R.id.tvAdBody)).getText().toString();
    }

    /** The pager's sibling at the bottom of main.xml, whose ids the list's ad slots reuse. */
    private static View bottomAdView(Main main) {
        // Found by type among the pager's siblings, since a lookup by id could reach a list slot
        // that uses the same ids.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.viewPagerMain).getParent();
        for (int i = 0; ; i++) {
            if (content.getChildAt(i) instanceof UnifiedNativeAdView) {
                return content.getChildAt(i);
            }
        }
    }

    private static Main startMain() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        flagsSet();
        return main;
    }

    @Test
    public void mainFillsBottomDrawerAndExitDialogAds() throws InterruptedException {
        Main main = startMain();
        // One delivery reaches every listener registered so far, so the bottom, drawer and
        // exit-dialog ads all show the same ad.
        ShadowAdLoaderBuilder.deliver(ad);

        View bottom = assertFilled(bottomAdView(main), R.id.tvAdTitle, R.id.btnAdCallToAction);
        assertEquals("Body", body(bottom));
        // The ad's icon view stays hidden here, as does rlDrawerIcon in the drawer ad.
        assertEquals(View.GONE, bottom.findViewById(R.id.ivAdIcon).getVisibility());
        assertFilled(main.findViewById(R.id.nativeAdviewDrawer), R.id.tvDrawerAdTitle, R.id.btnDrawerAdCallToAction);
        assertEquals(View.GONE, main.findViewById(R.id.rlDrawerIcon).getVisibility());
        // Back with the drawer closed opens the exit dialog, whose ad view uses the ED ids.
        main.onBackPressed();
        assertFilled(ShadowDialog.getLatestDialog().findViewById(R.id.exitNativeAdView),
                R.id.tvAdTitleED, R.id.btnAdCallToActionED);
    }

    @Test
    public void mainBottomAdGoesToTheBottomViewWhileTheListShowsAnAdSlot() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three image files give the list enough items to hold an ad slot.
            folders.file(StatusFolders.WHATSAPP, i + ".jpg");
        }
        Main main = startMain();
        idleUntil("list ad slot", () -> main.findViewById(R.id.progresBar) != null);
        // Calling showMainAd directly while a list slot with the same ids exists checks that the
        // ad still lands in the bottom view.
        Main.showMainAd(main, ad);
        assertEquals("Body", body(assertFilled(bottomAdView(main), R.id.tvAdTitle, R.id.btnAdCallToAction)));
    }

    private static RecyclerView.ViewHolder listAdSlot(StatusAdapter adapter) {
        ArrayList<StatusMedia> statuses = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            statuses.add(new StatusMedia(i, "/sdcard/" + i + ".jpg", false, true));
        }
        adapter.updateItems(true, statuses); // the ad slot goes before the status at index 2
        // The view type is read at index 2, the ad slot's position, and the holder's parent is a
        // throwaway FrameLayout.
        return adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(2));
    }

    @Test
    public void listSlotCachesItsLoadedAdByPositionAndDropsItOnClick() {
        StatusAdapter adapter = new StatusAdapter("unit", (item, position) -> { });
        RecyclerView.ViewHolder holder = listAdSlot(adapter);
        // Binding the ad slot starts a load, which registers the listener that deliver uses.
        adapter.onBindViewHolder(holder, 2);
        ShadowAdLoaderBuilder.deliver(ad);

        // The loaded ad is cached under the slot's adapter position.
        assertSame(ad, adapter.getNativeAds().get(2));
        assertFilled(holder.itemView.findViewById(R.id.nativeAdview), R.id.tvAdTitle, R.id.btnAdCallToAction);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.progresBar).getVisibility());
        // A click on the slot removes its cached ad, leaving no entry at position 2.
        holder.itemView.performClick();
        assertNull(adapter.getNativeAds().get(2));
    }

    @Test
    public void recycledListSlotShowsTheBodyOfANewAdAfterAnAdWithout() {
        StatusAdapter adapter = new StatusAdapter("unit", (item, position) -> { });
        RecyclerView.ViewHolder holder = listAdSlot(adapter);
        adapter.getNativeAds().put(2, new FakeNativeAd("Headline", null, "Install"));
        adapter.onBindViewHolder(holder, 2); // a cached ad is shown without a new load
        assertTrue(ShadowAdLoaderBuilder.listeners.isEmpty());
        // An ad without a body hides the body view.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvAdBody).getVisibility());

        adapter.getNativeAds().put(2, ad);
        adapter.onBindViewHolder(holder, 2);
        assertEquals("Body", body(holder.itemView));
        // Rebinding the same holder with an ad that has a body must show the view again, so
        // binding sets the visibility both ways.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvAdBody).getVisibility());
    }

    private void assertShowsDeliveredAd(Activity activity) {
        // Listeners accumulate across activities within a test, so this delivery also reaches ads
        // loaded by activities started earlier.
        ShadowAdLoaderBuilder.deliver(ad);
        assertEquals("Body", body(assertFilled(activity.findViewById(R.id.nativeAdview), R.id.tvAdTitle, R.id.btnAdCallToAction)));
    }

    @Test
    public void splashHowToUseAndViewerShowTheirAds() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        flagsSet(); // Splash loads its ad once its flag is on
        assertShowsDeliveredAd(splash);
        assertShowsDeliveredAd(Robolectric.buildActivity(HowToUse.class).setup().get());
        // SliderActivity is given an empty media list under the mediaList extra.
        Intent viewer = new Intent(RuntimeEnvironment.getApplication(), SliderActivity.class)
                .putExtra("mediaList", new ArrayList<StatusMedia>());
        assertShowsDeliveredAd(Robolectric.buildActivity(SliderActivity.class, viewer).setup().get());
    }
}
