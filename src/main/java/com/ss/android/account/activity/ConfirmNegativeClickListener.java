package com.ss.android.account.activity;

import android.content.DialogInterface;

/**
 * Negative button: drops the bind and closes the screen.
 */
public class ConfirmNegativeClickListener implements DialogInterface.OnClickListener {
    final AuthorizeActivity activity;

    ConfirmNegativeClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
