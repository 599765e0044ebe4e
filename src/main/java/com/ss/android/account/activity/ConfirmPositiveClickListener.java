package com.ss.android.account.activity;

import android.content.DialogInterface;

/**
 * Positive button of the second confirm: the user really binds.
 */
public class ConfirmPositiveClickListener implements DialogInterface.OnClickListener {
    final AuthorizeActivity activity;
    final AuthorizeActivity.AuthDecisionListener listener;

    ConfirmPositiveClickListener(AuthorizeActivity activity, AuthorizeActivity.AuthDecisionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
