/*
 * Checks HowToUse's action bar: its title and up arrow, and that pressing up finishes the screen.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.ActionBar;

import com.master.statussaverstatusdownlaoder.R;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HowToUseTest extends AppTest {
    @Test
    public void showsItsTitleWithUpAndUpClosesIt() {
        HowToUse howToUse = Robolectric.buildActivity(HowToUse.class).setup().get();
        ActionBar bar = howToUse.getSupportActionBar();
        assertEquals(howToUse.getString(R.string.how_to_use_app), bar.getTitle());
        // DISPLAY_HOME_AS_UP is one bit of the options mask, so it is tested by masking rather
        // than by equality.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // The up arrow arrives as the android.R.id.home menu item.
        shadowOf(howToUse).clickMenuItem(android.R.id.home);
        assertTrue(howToUse.isFinishing());
    }
}
