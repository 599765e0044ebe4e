/*
 * Forwards hostCallBack broadcasts to the shared HostCallBackManager with their params string and
 * callback id.
 */
package com.tt.miniapphost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class MiniappHostReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null extra, so intents without an event are ignored.
        if (intent != null && TextUtils.equals(intent.getStringExtra("event"), "hostCallBack")) {
            String params = intent.getStringExtra("params");
            // A missing callbackId yields -1, which is still forwarded.
            int callBackId = intent.getIntExtra("callbackId", -1);
            HostCallBackManager.getInst().handlerHostCallBack(callBackId, params);
        }
    }
}
