/*
 * Share dialog that appends no extra JSON fields; its package-private constructor limits creation
 * to this package, as DialogManager does.
 */
package com.ss.android.smallgame.notify;

import android.app.Activity;

import com.ss.android.smallgame.dialog.ShareBaseDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends ShareBaseDialog {

    @Override
    public void appendExtras(JSONObject jsonObject)
            throws JSONException {
    }

    ShareDialog(Activity activity) {
        super(activity);
    }
}
