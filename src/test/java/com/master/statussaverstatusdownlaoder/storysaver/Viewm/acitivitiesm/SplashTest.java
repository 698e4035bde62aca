/*
 * Checks Splash's two paths, chosen by the privacy key that TinyDB stores: without it the terms
 * and accept button are shown, and accepting stores the key and opens Main; with it a spinner
 * shows and Main opens after a delay that pausing cancels.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;
import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils;
import com.master.statussaverstatusdownlaoder.storysaver.utils.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashTest extends AppTest {
    /**
     * Reads the same default preferences that the app's TinyDB writes, so the test can preset or
     * check the key.
     */
    private static TinyDB tinyDB() {
        return new TinyDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void acceptStoresThePrivacyKeyAndOpensMain() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        // LinkMovementMethod together with the URL spans makes the links in the terms clickable.
        assertTrue(terms.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class).length > 0);
        splash.findViewById(R.id.btnAccept).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stored key is what makes the next launch skip the terms.
        assertTrue(tinyDB().getBoolean(FileUtils.getPrivacyPolicyKey()));
    }

    @Test
    public void laterLaunchShowsTheSpinnerAndOpensMainAfterItsDelayUnlessPaused() {
        // Presetting the key makes this a later launch.
        tinyDB().putBoolean(FileUtils.getPrivacyPolicyKey(), true);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvTermsAndConditions).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing started in 6 s before the pause plus 3 s after it, so the delay exceeds 6 s and
        // pausing dropped the pending start.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Resuming starts the whole wait again.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After resume, nothing by 6 s but Main by 7 s: the delay lies between the two, counted
        // from the resume.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
