/*
 * Cross-process handler of type "hostAction" that dispatches on the action name in the first
 * argument. It accepts only four arguments, in this order: action name, JSON payload, callback id
 * and an integer. Login-state changes are logged as show or close events, payment requests are
 * answered with "fail", and launch flags record the process name against the app id. It returns
 * null on every path.
 */
package com.ss.android.host.handler;

import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostCallBackManager;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;
import com.tt.miniapphost.util.TMAAppLaunchInfo;

import java.util.List;

import org.json.JSONObject;

public class HostActionHandler implements CrossProcessHelper.HostDataHandler {
    public static ChangeQuickRedirect quickRedirect;

    public Cursor action(int i2, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i2), list}, this, quickRedirect, false, 15968, new Class[]{Integer.TYPE, List.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{new Integer(i2), list}, this, quickRedirect, false, 15968, new Class[]{Integer.TYPE, List.class}, Cursor.class);
        }
        if (i2 != 4) {
            return null;
        }
        String str = list.get(0);
        String str2 = list.get(1);
        String str3 = list.get(2);
        // This parse runs outside the try, so a non-numeric fourth argument throws
        // NumberFormatException to the caller instead of being logged.
        int parseInt = Integer.parseInt(list.get(3));
        try {
            // A bad JSON payload is caught and logged below. An action name that matches no branch
            // does nothing.
            JSONObject jSONObject = new JSONObject(str2);
            String optString = jSONObject.optString("appId");
            if (TextUtils.equals(str, "loginState")) {
                // Only the string "1" counts as shown. Any other value, including a missing key,
                // logs the close event. For example, {"loginState":"1","appId":"a1"} logs
                // mp_login_show with mp_id a1.
                EventLogger.logTwoStringPairs(TextUtils.equals(jSONObject.optString("loginState"), "1") ? "mp_login_show" : "mp_login_close", "mp_id", optString, "_param_for_special", "micro_game");
            } else if (TextUtils.equals(str, "hackathonPayment")) {
                // No billing service: every payment request is answered as not paid.
                HostCallBackManager.sendToMiniapp(AppbrandContext.getInst().getApplicationContext(), str3, parseInt, "fail");
            } else if (TextUtils.equals(str, "tmaLaunchFlag")) {
                String optString2 = jSONObject.optString("processName");
                // optString gives "" for a missing key, so both the process name and the appId
                // must be present before the launch is recorded.
                if (!TextUtils.isEmpty(optString2) && !TextUtils.isEmpty(optString)) {
                    TMAAppLaunchInfo.onAppLaunch(optString2, optString);
                }
            }
        } catch (Exception e2) {
            AppBrandLogger.e("HostActionHandler", "", e2);
        }
        return null;
    }

    public String getType() {
        return "hostAction";
    }
}
