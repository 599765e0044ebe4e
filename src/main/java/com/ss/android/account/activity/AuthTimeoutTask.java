package com.ss.android.account.activity;

/**
 * Fires when an SSO authorisation takes too long: message 13 makes the activity fall back to the
 * web auth page.
 */
public class AuthTimeoutTask implements Runnable {
    final AuthorizeActivity activity;

    AuthTimeoutTask(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(13);
    }
}
