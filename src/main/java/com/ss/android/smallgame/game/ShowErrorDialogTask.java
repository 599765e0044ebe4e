/*
 * Runnable that, when run, shows an ExitTipDialog on the activity with the sg_game_error_tip
 * string resource as its message.
 */
package com.ss.android.smallgame.game;

import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.ExitTipDialog;

public class ShowErrorDialogTask implements Runnable {
    final SGGameActivity activity;

    ShowErrorDialogTask(SGGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ExitTipDialog(activity, activity.getString(R.string.sg_game_error_tip)).show();
    }
}
