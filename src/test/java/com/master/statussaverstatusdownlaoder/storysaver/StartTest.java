/*
 * Checks what a user sees on the very first launch: the launcher intent resolves to Splash, and
 * with no stored acceptance Splash shows its terms and accept button instead of its spinner. The
 * texts on screen are then printed for a reader of the test output.
 */
package com.master.statussaverstatusdownlaoder.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void launcherStartsAppThenShowsSplashTermsOnFirstLaunch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StatusSaverApp);
        // Resolved from the manifest, so this fails if another activity becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        // setup runs the activity through create to resume and makes its window visible, so
        // visibility reflects the shown screen.
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertTrue(terms.getText().length() > 0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        System.out.println("First screen (" + splash.getLocalClassName() + ") shows:");
        printShownTexts(splash.getWindow().getDecorView());
    }

    private static void printShownTexts(View view) {
        // A hidden view hides its whole subtree, so returning here skips every child too.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so their labels are printed as well; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShownTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
