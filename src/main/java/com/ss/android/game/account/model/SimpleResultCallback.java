/*
 * Reduces a plain HTTP reply to a yes/no result for a callback that takes no payload. The body
 * text is parsed as JSON, and only a top-level message equal to "success" gives code 0. Every
 * other case gives code 2 with null data: unparsable JSON, a missing or different message, an
 * empty body, a null response or a network failure.
 */
package com.ss.android.game.account.model;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResultCallback implements com.bytedance.retrofit2.Callback<String> {

    final GameAccountManager manager;
    final ResultCallback<Void> callback;

    SimpleResultCallback(GameAccountManager manager, ResultCallback<Void> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16414, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16414, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        // A null response or empty text reports code 2.
        if (response != null) {
            String result = response.body();
            if (!TextUtils.isEmpty(result)) {
                // message starts as an empty string, so a JSON parse error leaves a value that
                // fails the "success" check. opt returns null for a missing key, which also fails
                // the check because equals is called on the literal.
                String message = "";
                try {
                    JSONObject object = new JSONObject(result);
                    message = (String) object.opt("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("success".equals(message)) {
                    manager.deliverResult(callback, 0, null);
                } else {
                    manager.deliverResult(callback, 2, null);
                }
            } else {
                manager.deliverResult(callback, 2, null);
            }
        } else {
            manager.deliverResult(callback, 2, null);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16415, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16415, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        // A transport failure is reported exactly like a bad reply, so the code alone does not
        // tell the caller which one happened.
        manager.deliverResult(callback, 2, null);
    }
}
