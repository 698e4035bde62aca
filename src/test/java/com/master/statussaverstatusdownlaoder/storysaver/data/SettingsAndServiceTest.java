/*
 * Checks three pieces of the data layer. A privacy-policy acceptance must survive into a second
 * AdSettingsViewModel built over a fresh TinyDB. The ad grid value must resolve lazily, and a
 * stored value must win over the default. RetrofitClient must build its service on FileUtils'
 * source URL. The settings tests get the view model from Koin and drain the main looper between
 * calls, because the grid value changes only after posted work runs. The service test reads the
 * base URL back out of Retrofit's proxy by reflection.
 */
package com.master.statussaverstatusdownlaoder.storysaver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.master.statussaverstatusdownlaoder.storysaver.AppTest;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.ApiService;
import com.master.statussaverstatusdownlaoder.storysaver.data.remote.RetrofitClient;
import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils;
import com.master.statussaverstatusdownlaoder.storysaver.utils.TinyDB;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

/** The privacy key and the grid value, and the API service's base URL. */
public class SettingsAndServiceTest extends AppTest {
    @Test
    public void privacyKeyIsKeptForANewSettingsObject() {
        String key = FileUtils.getPrivacyPolicyKey();
        AdSettingsViewModel settings = KoinJavaComponent.get(AdSettingsViewModel.class);
        // The test starts with the key unaccepted, so the later assertion cannot pass on leftover
        // state.
        assertFalse(settings.isPrivacyPolicyAccepted(key));
        settings.setPrivacyPolicy(key, true);

        // This object is built directly rather than taken from Koin, with a new TinyDB on the same
        // application. It can see the acceptance only through what the first object stored.
        AdSettingsViewModel later = new AdSettingsViewModel(FirebaseRemoteConfig.getInstance(),
                FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(), new TinyDB(RuntimeEnvironment.getApplication()));
        assertTrue(later.isPrivacyPolicyAccepted(key));
    }

    @Test
    public void gridValueDefaultsTo3AfterAFirstNullAndThenKeepsWhatIsStored() {
        AdSettingsViewModel settings = KoinJavaComponent.get(AdSettingsViewModel.class);
        // The first resolve returns null. Draining the main looper lets the pending work settle,
        // so the next resolve returns the default of 3.
        assertNull(settings.resolveAdIndex());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(3), settings.resolveAdIndex());
        // A stored 2 then replaces the default once the looper drains again.
        settings.setAdIndex(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(2), settings.resolveAdIndex());
    }

    @Test
    public void createServiceBuildsTheServiceOnTheSourceUrl() throws IllegalAccessException {
        ApiService service = RetrofitClient.INSTANCE.createService(ApiService.class);
        // Retrofit's proxy handler holds the Retrofit that made it.
        InvocationHandler handler = Proxy.getInvocationHandler(service);
        Retrofit retrofit = null;
        // Each declared field whose type is exactly Retrofit is read. If there are several, the
        // last one read wins.
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                retrofit = (Retrofit) field.get(handler);
            }
        }
        // The comparison is on Retrofit's string form of the base URL, so getSourceUrl must equal
        // that normalized URL exactly, trailing slash included.
        assertEquals(FileUtils.getSourceUrl(), retrofit.baseUrl().toString());
    }
}
