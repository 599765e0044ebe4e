package com.ss.android.smallgame.setting;

import android.text.TextUtils;

import com.bytedance.common.plugin.interfaces.pushmanager.setting.PushSetting;
import com.bytedance.common.utility.g;
import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.message.MessageManager;

import org.json.JSONObject;

/**
 * Handles the reply to a push-enable request. Local push state changes only when the body is JSON
 * whose "message" is "success". Every other outcome goes through onFailure.
 */
public final class PushSettingCallback implements e<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否要设置成可推送
     */
    final boolean enablePush;

    /**
     * 系统的设置
     */
    final int systemPushMode;


    PushSettingCallback(boolean enablePush, int systemPushMode) {
        this.enablePush = enablePush;
        this.systemPushMode = systemPushMode;
    }

    @Override
    public void onResponse(b_2<String> call, ae<String> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 21424, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 21424, new Class[]{b_2.class, ae.class}, Void.TYPE);
            return;
        }
        // Without this return, a confirmed change would also run onFailure and be recorded as
        // failed.
        if (response.d()) {
            try {
                if (response.e() != null && !TextUtils.isEmpty(response.e()) && "success".equals((new JSONObject(response.e())).optString("message"))) {
                    MessageManager.getInstance().updatePushEnabled(Boolean.valueOf(enablePush), false);
                    PushSetting.getInstance().setLastSendNotifyEnableSucc(true);
                    PushSetting.getInstance().setSystemPushEnable(systemPushMode);
                    PushSettingManager.notifyListeners(false, true);
                    return;
                }
            } catch (Exception e) {
                g.e("SGPushManager", e.getMessage());
            }
        }
        // Reached on an unexpected body, a parse exception or a non-matching message, with a null
        // throwable, so onFailure must not use it.
        onFailure(call, null);
    }

    @Override
    public void onFailure(b_2<String> call, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21425, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 21425, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
            return;
        }
        PushSetting.getInstance().setLastSendNotifyEnableSucc(false);
        PushSettingManager.notifyListeners(false, false);
    }
}
