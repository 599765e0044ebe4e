/*
 * Turns the reply to a user-initialization request into a result code for a
 * GameAccountManager.ResultCallback. onResponse parses the body with the manager's Gson into a
 * UserResponse and reports code 0 only when its message is "success". Every other outcome,
 * including a parse error, ends in onFailure, which reports code 2.
 */
package com.ss.android.game.account.model;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.UserResponse;

public class InitUserCallback implements com.bytedance.retrofit2.Callback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the Gson instance and deliverResult, and the callback is passed unchanged to every
     * delivery.
     */
    final GameAccountManager accountManager;
    final GameAccountManager.ResultCallback callback;

    InitUserCallback(final GameAccountManager accountManager, final GameAccountManager.ResultCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        // When a hotfix patch is installed for this method, PatchProxy runs the patch in place of
        // the body below.
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16424, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16424, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }

        // Set only after the success result is delivered, so the failure path runs only when the
        // success branch did not complete.
        boolean success = false;
        try {
            // Gson returns null for a null body, and malformed JSON throws and is caught below, so
            // both fall through to failure.
            UserResponse responseDTO = accountManager.gson.fromJson(response.body(),
                    UserResponse.class);
            if (responseDTO != null && "success".equals(responseDTO.message)) {
                accountManager.deliverResult(callback, 0, null);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            // The new Throwable carries no detail, because onFailure only reports code 2.
            onFailure(call, new Throwable());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 16425, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 16425, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }

        accountManager.deliverResult(callback, 2, null);
    }
}
