/*
 * Stateless dialog button listener whose click does nothing; a single instance is created in the
 * static block and shared as INSTANCE.
 */
package com.master.statussaverstatusdownlaoder.storysaver.utils;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    static {
        NoOpClickListener listener = new NoOpClickListener();
        INSTANCE = listener;
    }
}
