package com.ss.android.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

/**
 * Tells the user whether the report was accepted: a success toast when the server answers with
 * error_no 0, a failure toast otherwise.
 */
public final class ReportResultCallback implements Callback<SGNetworkResponse<String>> {
    ReportResultCallback() {
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<String>> call, SsResponse<SGNetworkResponse<String>> response) {
        boolean ok = response != null && response.isSuccessful() && response.body() != null && response.body().getError_no() == 0;
        toast(ok ? "举报成功" : "举报失败，请稍后重试");
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<String>> call, Throwable t) {
        toast("举报失败，请稍后重试");
    }

    private static void toast(final String text) {
        final Context context = AppContext.getAppContext();
        if (context == null) {
            return;
        }
        // The answer may arrive on a network thread; toasts are shown on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
