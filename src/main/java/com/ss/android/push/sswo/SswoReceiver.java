package com.ss.android.push.sswo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen events for SswoManager: the one-pixel screen starts when the screen goes off and closes
 * when it comes on or the user unlocks.
 */
public class SswoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            SswoManager.inst(context).startOffActivity();
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            SswoManager.inst(context).destroyOffActivity();
        }
    }
}
