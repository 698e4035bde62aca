/*
 * Requests runtime permissions through an invisible fragment: request stores the callbacks and
 * permissions on it and adds it, the fragment asks in its onCreate, then answers once and removes
 * itself. A fragment the system recreates from saved state has none of these fields set, so it
 * asks nothing and calls nothing.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Asks the user for runtime permissions through a headless fragment, which receives the answer,
 * and calls back: onGranted with the first permission when all are granted, else onDenied.
 */
object PermissionRequester {
    private const val TAG = "PermissionRequester"
    private const val REQUEST_CODE = 4242

    @JvmStatic
    fun request(
        activity: FragmentActivity,
        owner: LifecycleOwner,
        onGranted: (String) -> Unit,
        onDenied: () -> Unit,
        vararg permissions: String
    ) {
        val fragment = RequestFragment()
        fragment.onGranted = onGranted
        fragment.onDenied = onDenied
        // Set before the commit below, because commitNow runs the fragment's onCreate, which reads
        // them, before it returns.
        fragment.permissions = arrayOf(*permissions)
        // The answer is dropped once the owner is destroyed.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment.onGranted = null
                fragment.onDenied = null
            }
        })
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    class RequestFragment : Fragment() {
        var onGranted: ((String) -> Unit)? = null
        var onDenied: (() -> Unit)? = null
        var permissions: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isNotEmpty()) {
                // With no permissions nothing is asked, no callback runs and the fragment stays
                // added.
                requestPermissions(permissions, REQUEST_CODE)
            }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            if (requestCode != REQUEST_CODE) return
            // Empty results count as denied, and so do mixed ones: results [GRANTED, DENIED] call
            // onDenied.
            val granted = grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) onGranted?.invoke(permissions[0]) else onDenied?.invoke()
            // commitAllowingStateLoss still removes the fragment when the answer arrives after the
            // activity saved its state, where a plain commit would throw.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
