/*
 * Checks one permission against the app's current grants; any result other than PERMISSION_GRANTED
 * reads as not granted.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionUtil {
    companion object {
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
