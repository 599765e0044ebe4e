package com.ss.android.account.activity;

/**
 * The user's answer to "this account is bound elsewhere": confirm binds it to the current user
 * anyway, cancel closes the screen.
 */
public class BindExistDecisionListener implements AuthorizeActivity.AuthDecisionListener {
    final AuthorizeActivity activity;
    final String authToken;

    BindExistDecisionListener(AuthorizeActivity activity, String authToken) {
        this.activity = activity;
        this.authToken = authToken;
    }

    @Override
    public void onConfirm() {
        activity.accountManager.bindPlatform(activity, activity.platform, null, authToken, true);
    }

    @Override
    public void onCancel() {
        activity.onBackPressed();
    }
}
