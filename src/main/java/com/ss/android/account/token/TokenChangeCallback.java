/*
 * Handles the result of one token change request for a TokenClient. Any response clears the
 * in-flight flag, records the time and queues the next MSG_BEAT after the beat interval. A 200 or
 * null response also sets changeSucceeded. A failure instead backs off in step with failCount, and
 * from the fifth failure on it schedules nothing.
 */
package com.ss.android.account.token;

import android.os.SystemClock;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TokenChangeCallback implements Callback<String> {

    final TokenClient client;

    public static ChangeQuickRedirect changeQuickRedirect;

    TokenChangeCallback(TokenClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 7723, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 7723, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else {
            client.isRequesting = false;
            client.lastRequestTime = SystemClock.elapsedRealtime();
            // The next run is scheduled after the beat interval whether or not the response code is 200.
            client.handler.sendEmptyMessageDelayed(TokenClient.MSG_BEAT, client.config.getBeatInterval());
            if (response == null || response.code() == 200) {
                client.changeSucceeded = true;
            } else {
                TokenMonitor.reportError("tt_token_change", response.url(), response.code(), response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 7724, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 7724, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            client.isRequesting = false;
            client.lastRequestTime = SystemClock.elapsedRealtime();
            // failCount is not reset in this callback. With the default 300000 ms retry interval,
            // failures 1 to 4 wait 300000, 600000, 900000 and 1200000 ms, and the fifth failure
            // posts no further MSG_BEAT from here.
            client.failCount++;
            if (client.failCount < 5) {
                client.handler.sendEmptyMessageDelayed(TokenClient.MSG_BEAT, client.config.getRetryInterval() * client.failCount);
            }
            TokenMonitor.reportError("tt_token_change", null, -1, t.getMessage());
        }
    }
}
