package com.master.statussaverstatusdownlaoder.storysaver

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.master.statussaverstatusdownlaoder.R
import com.master.statussaverstatusdownlaoder.storysaver.di.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The start: initializes Firebase from the app's resource values, then starts Koin with the app's
 * context (which the TinyDB definition needs) and AppModule's definitions.
 */
class StatusSaverApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.google_app_id))
                .setApiKey(getString(R.string.google_api_key))
                .setProjectId(getString(R.string.project_id))
                .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                .build()
        )
        startKoin {
            androidContext(this@StatusSaverApp)
            modules(AppModule.INSTANCE.module)
        }
    }
}
