package com.master.statussaverstatusdownlaoder.storysaver.Utilm

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds one dialog per activity, so that the buttons inside the dialog's view get back, through
 * getInstance, the same dialog that was shown, and can dismiss it.
 */
class ExitDialogManager private constructor(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    /**
     * Builds the dialog around the given view, replacing (and dismissing) any earlier one.
     */
    fun attachView(view: View, cancelable: Boolean): ExitDialogManager? {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create()
        return this
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        private val instances = HashMap<Activity, ExitDialogManager>()

        /** The activity's manager, made on first use and let go when the activity is destroyed. */
        @JvmStatic
        fun getInstance(activity: Activity): ExitDialogManager? =
            instances.getOrPut(activity) {
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        instances.remove(activity)?.dismiss()
                    }
                })
                ExitDialogManager(activity)
            }
    }
}
