/*
 * Runnable that makes the activity's loadingAnimation view visible and then starts playing it, in
 * that order.
 */
package com.ss.android.smallgame.game;

import android.view.View;

public class ShowLoadingTask implements Runnable {
    final SGGameActivity activity;

    ShowLoadingTask(SGGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingAnimation.setVisibility(View.VISIBLE);
        activity.loadingAnimation.playAnimation();
    }
}
