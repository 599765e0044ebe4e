/*
 * Handles a front-end request to put text on the system clipboard. act parses the JSON argument
 * string, copies its "data" field using the application context, then reports through the callback
 * a JSON message from makeMsg whose errMsg marks ok or fail.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.ClipboardManagerUtil;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置系统剪贴板的内容
 */
public class ApiSetClipboardData extends ApiHandler {
    private static final String TAG = "tma_ApiSetClipboardData";

    public ApiSetClipboardData(String args, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        try {
            JSONObject settings = new JSONObject(mArgs);
            // optString yields an empty string when "data" is absent, so a missing field is copied
            // rather than failing.
            String data = settings.optString("data");
            ClipboardManagerUtil.set(data, AppbrandContext.getInst().getApplicationContext());
            mApiHandlerCallback.callback(mCallBackId, makeMsg(true));
        } catch (Exception e) {
            mApiHandlerCallback.callback(mCallBackId, makeMsg(false));
        }
    }

    String makeMsg(boolean isSuccess) {
        try {
            JSONObject content = new JSONObject();
            if (isSuccess) {
                content.put("errMsg", buildErrorMsg("setClipboardData", "ok"));
            } else {
                content.put("errMsg", buildErrorMsg("setClipboardData", "fail"));
            }
            return content.toString();
        } catch (JSONException e) {
            AppBrandLogger.e(TAG, "", e);
        }
        // Reached only when building the JSON throws.
        return StringUtil.empty();
    }


    @Override
    public String getActionName() {
        // Matches the name used inside makeMsg's errMsg.
        return "setClipboardData";
    }

}
