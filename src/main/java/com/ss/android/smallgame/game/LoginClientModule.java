/*
 * Native module registered under the name logclient that lets the mini-app open the host login
 * screen and learn when it returns. invoke starts GameLoginActivity, marks a login as pending,
 * sends loginState 1 and keeps the hostCallId from its JSON parameters. The next onStart while a
 * login is pending sends loginState 0, completes the stored host callback with null and clears the
 * id. The pending flag and call id are the state shared between the two calls, so invoke has to
 * run before the matching onStart.
 */
package com.ss.android.smallgame.game;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostCallBackManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.host_bridge.HostCallActionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginClientModule extends NativeModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host callback id to complete after login; starts at 0 and is set back to 0 once the callback
     * is handled.
     */
    private int hostCallId;
    /**
     * Set by invoke and cleared by the next onStart, so the callback is completed once per login
     * request.
     */
    boolean loginPending = false;

    public LoginClientModule(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    public String getName() {
        return "logclient";
    }

    public <T> String invoke(String params, NativeModuleCallback<T> nativeModuleCallback) throws Exception {
        // When a patch is registered in changeQuickRedirect, its result is returned instead of
        // running the body.
        if (PatchProxy.isSupport(new Object[]{params, nativeModuleCallback}, this, changeQuickRedirect, false, 20841, new Class[]{String.class, NativeModuleCallback.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params, nativeModuleCallback}, this, changeQuickRedirect, false, 20841, new Class[]{String.class, NativeModuleCallback.class}, String.class);
        }
        Activity currentActivity = getCurrentActivity();
        // With no current activity nothing is started, no state is sent and hostCallId keeps its
        // old value; an empty string is still returned.
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, GameLoginActivity.class);
            intent.putExtra("extraEntry", 0);
            intent.putExtra("appId", getAppId());
            currentActivity.startActivity(intent);
            this.loginPending = true;
            // loginState 1 is sent right after the login screen is started.
            sendLoginState("1");
            try {
                // optInt gives 0 when the key is missing; if params is null or not valid JSON the
                // exception is dropped and the old id stays.
                this.hostCallId = new JSONObject(params).optInt("hostCallId");
            } catch (Exception ignored) {
            }
        }
        // Every path returns an empty string; the login outcome reaches the caller through the
        // loginState action and the host callback.
        return "";
    }

    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20842, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20842, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("LoginClient", "onStart");
        }
        // Only the first onStart after invoke sends the callback; later starts find the flag
        // already cleared.
        if (this.loginPending) {
            this.loginPending = false;
            sendLoginState("0");
            HostCallBackManager.getInst().handlerHostCallBack(this.hostCallId, null);
            this.hostCallId = 0;
        }
    }

    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20843, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20843, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("LoginClient", "onStop");
        }
    }

    /**
     * Sends a loginState host action whose body holds the state and app id, for example
     * {"loginState":"1","appId":...}.
     */
    private void sendLoginState(String state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 20844, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 20844, new Class[]{String.class}, Void.TYPE);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("loginState", state);
            json.put("appId", getAppId());
        } catch (JSONException e) {
            // A JSON error only prints a stack trace; the action is still sent with whatever
            // fields were added.
            e.printStackTrace();
        }
        HostCallActionHelper.hostAction("loginState", json.toString(), 0);
    }

    private String getAppId() {
        // Falls back to an empty string when the mini-app has no app info.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20845, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20845, new Class[0], String.class) : AppbrandApplication.getInst().getAppInfo() != null ? AppbrandApplication.getInst().getAppInfo().appId : "";
    }
}
