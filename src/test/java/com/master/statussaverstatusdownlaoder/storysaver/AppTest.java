package com.master.statussaverstatusdownlaoder.storysaver;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric makes a new Application, which starts Koin and Firebase, for every test; both keep
 * their instances in statics, so each test ends by clearing them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void stopApp() {
        ContextFunctionsKt.stopKoin();
        FirebaseApp.clearInstancesForTest();
    }
}
