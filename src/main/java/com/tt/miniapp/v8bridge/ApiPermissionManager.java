package com.tt.miniapp.v8bridge;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gates every JS API call by the lists the app's meta carries (ttcode white list, ttblackcode
 * black list): a refused async call is answered "fail platform auth deny", a refused sync call
 * gets an empty answer.
 */
public class ApiPermissionManager {
    private static final String TAG = "tma_ApiPermissionManager";

    private static volatile List<String> sWhiteList;
    private static volatile List<String> sBlackList;

    public static void setWhiteListApi(List<String> whiteList) {
        sWhiteList = whiteList == null ? null : new ArrayList<>(whiteList);
    }

    public static void setBlackListApi(List<String> blackList) {
        sBlackList = blackList == null ? null : new ArrayList<>(blackList);
    }

    public static boolean isAllowed(String api) {
        List<String> black = sBlackList;
        if (black != null && black.contains(api)) {
            return false;
        }
        List<String> white = sWhiteList;
        return white == null || white.isEmpty() || white.contains(api);
    }

    /** True when the call is refused (and already answered). */
    public static boolean intercept(String api, int callbackId) {
        if (isAllowed(api)) {
            return false;
        }
        AppBrandLogger.d(TAG, "intercept " + api);
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge != null && callbackId > 0) {
            try {
                JSONObject result = new JSONObject();
                result.put("errMsg", api + ":fail platform auth deny");
                bridge.invokeApi(callbackId, result.toString());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "intercept", e);
            }
        }
        return true;
    }
}
