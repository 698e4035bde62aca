package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class RemoteConfigUtil {
    companion object {
        /** The remote config entry that holds every ad flag, as RemoteAdValues' JSON. */
        const val AD_SETTING = "status_saver_ad_settings"

        /**
         * Completes once getRemoteConfig's defaults are stored. A fetch waits for it, so that a
         * fetch that fails at once, as it does offline, still reads the defaults.
         */
        var defaultsStored: Task<Void> = Tasks.forResult(null)
            private set

        /**
         * The default instance, with RemoteAdValues' defaults as the entry's default value, so that
         * the flags have values when no fetch succeeds.
         */
        fun getRemoteConfig(): FirebaseRemoteConfig {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            defaultsStored = remoteConfig.setDefaultsAsync(mapOf<String, Any>(AD_SETTING to Gson().toJson(RemoteAdValues())))
            return remoteConfig
        }
    }
}
