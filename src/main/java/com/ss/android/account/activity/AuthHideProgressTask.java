package com.ss.android.account.activity;

/**
 * Hides the auth page's progress bar (posted with a delay once loading ends).
 */
public class AuthHideProgressTask implements Runnable {
    final AuthActivity activity;

    AuthHideProgressTask(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
