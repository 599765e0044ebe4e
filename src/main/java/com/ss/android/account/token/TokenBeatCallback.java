/*
 * Handles the result of one token heartbeat request for a TokenClient. Both success and failure
 * clear the client's in-flight flag, stamp lastRequestTime and post the next MSG_BEAT after the
 * configured beat interval, so a failed beat does not stop the cycle. Only non-200 responses and
 * failures are reported to TokenMonitor.
 */
package com.ss.android.account.token;

import android.os.SystemClock;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TokenBeatCallback implements Callback<String> {

    final TokenClient client;

    public static ChangeQuickRedirect changeQuickRedirect;

    TokenBeatCallback(TokenClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 7725, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 7725, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else {
            client.isRequesting = false;
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the stored time can only be compared with other elapsedRealtime readings.
            client.lastRequestTime = SystemClock.elapsedRealtime();
            client.handler.sendEmptyMessageDelayed(TokenClient.MSG_BEAT, client.config.getBeatInterval());
            // A null response is treated like success and nothing is reported.
            if (response != null && response.code() != 200) {
                TokenMonitor.reportError("tt_token_beat", response.url(), response.code(), response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 7726, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 7726, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else {
            client.isRequesting = false;
            client.lastRequestTime = SystemClock.elapsedRealtime();
            client.handler.sendEmptyMessageDelayed(TokenClient.MSG_BEAT, client.config.getBeatInterval());
            // Failures report code -1 and no URL, with the exception message in place of a body.
            TokenMonitor.reportError("tt_token_beat", null, -1, t.getMessage());
        }
    }
}
