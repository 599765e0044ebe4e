package com.ss.android.newmedia.settings;

import android.content.DialogInterface;

/**
 * Adapts a {@link DialogListener} to the platform's show, dismiss and cancel listeners, so one
 * object can be set as all three on a dialog.
 */
public class DialogLifecycleListener implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private final DialogListener listener;

    public DialogLifecycleListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
