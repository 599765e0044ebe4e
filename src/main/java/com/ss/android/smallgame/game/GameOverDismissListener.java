/*
 * Dismiss listener that GameOverTask attaches to the result dialog; it holds that task, and its
 * onDismiss body is empty.
 */
package com.ss.android.smallgame.game;

import android.content.DialogInterface;

public class GameOverDismissListener implements DialogInterface.OnDismissListener {
    final GameOverTask owner;

    GameOverDismissListener(GameOverTask gameOverTask) {
        this.owner = gameOverTask;
    }

    public void onDismiss(DialogInterface dialogInterface) {
    }
}
