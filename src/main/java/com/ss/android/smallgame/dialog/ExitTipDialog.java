package com.ss.android.smallgame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells the player the game cannot go on (the given message) and closes the game screen when
 * confirmed or dismissed.
 */
public class ExitTipDialog {
    private final Activity activity;
    private final String message;

    public ExitTipDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
    }
}
