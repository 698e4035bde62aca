package com.master.statussaverstatusdownlaoder.storysaver;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application, which starts Koin and Firebase, for every test; both keep
 * their instances in statics, so each test ends by clearing them, remote config's cached values
 * (a test's own defaults would otherwise outlive it), and the snackbar queue, whose static
 * manager would otherwise hold the last test's snackbar as shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void stopApp() throws ReflectiveOperationException {
        ContextFunctionsKt.stopKoin();
        FirebaseApp.clearInstancesForTest();
        ConfigCacheClient.clearInstancesForTest();
        ConfigStorageClient.clearInstancesForTest();
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }
}
