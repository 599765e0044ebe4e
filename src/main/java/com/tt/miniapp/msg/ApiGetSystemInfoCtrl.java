/*
 * Answers getSystemInfo by taking the JSON object that SystemInfoUtil builds from the application
 * context and the game flag, then adding an ok errMsg to it. A JSON error is the only failure, and
 * it yields the empty string.
 */
package com.tt.miniapp.msg;

import android.app.Application;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapp.util.SystemInfoUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetSystemInfoCtrl extends ApiHandler {
    private static final String TAG = "tma_ApiGetSystemInfoCtrl";

    public ApiGetSystemInfoCtrl(String args, int callbackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        mApiHandlerCallback.callback(mCallBackId, makeMsg());
    }

    String makeMsg() {
        Application context = AppbrandContext.getInst().getApplicationContext();
        boolean isGame = AppbrandContext.getInst().isGame();
        String jsonMsg;
        try {
            JSONObject jsonObject = SystemInfoUtil.getSystemInfo(context, isGame);
            // A null info object still produces a reply holding only errMsg; when the info already
            // has an errMsg key, the put below replaces it.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            jsonObject.put("errMsg", buildErrorMsg("getSystemInfo", "ok"));
            jsonMsg = jsonObject.toString();
        } catch (JSONException e) {
            AppBrandLogger.e(TAG, "", e);
            jsonMsg = StringUtil.empty();
        }
        return jsonMsg;
    }


    @Override
    public String getActionName() {
        return "getSystemInfo";
    }
}
