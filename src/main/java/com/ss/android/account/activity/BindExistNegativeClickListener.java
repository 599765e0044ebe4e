package com.ss.android.account.activity;

import android.content.DialogInterface;

/**
 * Negative button: drops the bind and closes the screen.
 */
public class BindExistNegativeClickListener implements DialogInterface.OnClickListener {
    final AuthorizeActivity activity;

    BindExistNegativeClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
