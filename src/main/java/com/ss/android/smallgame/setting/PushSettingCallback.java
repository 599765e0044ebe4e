/*
 * Handles the server reply to a push-enable request. onResponse counts the request as confirmed
 * only when the HTTP call succeeded and the body is JSON whose "message" is "success". It then
 * updates the local push flag, records the success and the system push mode, and notifies
 * PushSettingManager listeners with a true result. Every other outcome, including a JSON parse
 * error, goes to onFailure, which records failure and notifies listeners with a false result.
 */
package com.ss.android.smallgame.setting;

import android.text.TextUtils;

import com.bytedance.common.plugin.interfaces.pushmanager.setting.PushSetting;
import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.message.MessageManager;

import org.json.JSONObject;

public final class PushSettingCallback implements Callback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否要设置成可推送
     */
    final boolean enablePush;

    /**
     * 系统的设置
     */
    final int systemPushMode;


    /**
     * Both values are captured when the request is sent and are applied only if the server
     * confirms it.
     */
    PushSettingCallback(boolean enablePush, int systemPushMode) {
        this.enablePush = enablePush;
        this.systemPushMode = systemPushMode;
    }

    @Override
    public void onResponse(Call<String> call, SsResponse<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21424, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21424, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        if (response.isSuccessful()) {
            try {
                // A body such as {"message":"success"} passes; {"message":"fail"}, an empty body
                // or non-JSON text falls through to the failure call below.
                if (response.body() != null && !TextUtils.isEmpty(response.body()) && "success".equals((new JSONObject(response.body())).optString("message"))) {
                    MessageManager.getInstance().updatePushEnabled(Boolean.valueOf(enablePush), false);
                    PushSetting.getInstance().setLastSendNotifyEnableSucc(true);
                    PushSetting.getInstance().setSystemPushEnable(systemPushMode);
                    PushSettingManager.notifyListeners(false, true);
                    return;
                }
            } catch (Exception e) {
                // Parse errors are logged and not rethrown, so control still reaches the failure
                // path.
                Logger.e("SGPushManager", e.getMessage());
            }
        }
        // onFailure does not read the throwable, so null is passed when the server answered but
        // did not confirm.
        onFailure(call, null);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21425, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21425, new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        PushSetting.getInstance().setLastSendNotifyEnableSucc(false);
        PushSettingManager.notifyListeners(false, false);
    }
}
