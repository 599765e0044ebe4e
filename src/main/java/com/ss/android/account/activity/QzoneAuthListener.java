package com.ss.android.account.activity;

import com.ss.android.account.sso.QQAuthHelper;

/**
 * Reacts to the QQ SSO outcome: a cancel closes the screen, a failure falls back to the web auth.
 */
public class QzoneAuthListener implements QQAuthHelper.AuthListener {
    final AuthorizeActivity activity;

    QzoneAuthListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthComplete(String response) {
        if (response == null) {
            activity.startAuth();
        }
    }

    @Override
    public void onAuthCancel() {
        activity.onBackPressed();
    }
}
