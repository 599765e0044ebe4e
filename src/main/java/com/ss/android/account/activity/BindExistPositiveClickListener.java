package com.ss.android.account.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Positive button of the bind-exist dialog: asks once more when the server gave a confirm tip,
 * otherwise confirms at once.
 */
public class BindExistPositiveClickListener implements DialogInterface.OnClickListener {
    final AuthorizeActivity authorizeActivity;
    final Activity activity;
    final String bindExistTips;
    final AuthorizeActivity.AuthDecisionListener listener;

    BindExistPositiveClickListener(AuthorizeActivity authorizeActivity, Activity activity, String bindExistTips,
                                   AuthorizeActivity.AuthDecisionListener listener) {
        this.authorizeActivity = authorizeActivity;
        this.activity = activity;
        this.bindExistTips = bindExistTips;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(bindExistTips)) {
            authorizeActivity.showConfirmDialog(activity, bindExistTips, listener);
        } else if (listener != null) {
            listener.onConfirm();
        }
    }
}
