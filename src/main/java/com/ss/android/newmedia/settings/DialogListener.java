package com.ss.android.newmedia.settings;

import android.content.DialogInterface;

/**
 * Show, dismiss and cancel of one dialog in a single listener; attached through
 * {@link DialogLifecycleListener}.
 */
public interface DialogListener {
    void onShow(DialogInterface dialogInterface);

    void onDismiss(DialogInterface dialogInterface);

    void onCancel(DialogInterface dialogInterface);
}
