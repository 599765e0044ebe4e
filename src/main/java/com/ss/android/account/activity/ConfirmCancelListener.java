package com.ss.android.account.activity;

import android.content.DialogInterface;

/**
 * Cancelling the dialog counts as the user declining.
 */
public class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final AuthorizeActivity activity;
    final AuthorizeActivity.AuthDecisionListener listener;

    ConfirmCancelListener(AuthorizeActivity activity, AuthorizeActivity.AuthDecisionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        } else {
            activity.onBackPressed();
        }
    }
}
