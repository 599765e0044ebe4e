package com.tt.frontendapiinterface;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the async JS APIs: holds the call's JSON arguments, the JS callback id and the channel
 * the answer goes back on. Handlers that start another screen answer from handleActivityResult.
 */
public abstract class ApiHandler {
    public String mArgs;
    public int mCallBackId;
    public ApiHandlerCallback mApiHandlerCallback;

    public ApiHandler(String args, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        mArgs = args;
        mCallBackId = callBackId;
        mApiHandlerCallback = apiHandlerCallback;
    }

    public abstract void act();

    public String getActionName() {
        return "";
    }

    public String buildErrorMsg(String action, String errMsg) {
        return action + ":" + errMsg;
    }

    public JSONObject generateResult(String functionName, boolean isSucc, Map<String, Object> extraInfo) {
        return generateResult(functionName, isSucc, extraInfo, null);
    }

    /**
     * {"errMsg":"name:ok"} or {"errMsg":"name:fail reason"}, plus the extra entries.
     */
    public JSONObject generateResult(String functionName, boolean isSucc, Map<String, Object> extraInfo, String errMsg) {
        JSONObject result = new JSONObject();
        try {
            String msg = isSucc ? "ok" : (errMsg == null || errMsg.length() == 0 ? "fail" : "fail " + errMsg);
            result.put("errMsg", buildErrorMsg(functionName, msg));
            if (extraInfo != null) {
                for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** True for handlers that wait for an activity result (they are registered in GlobalBox). */
    public boolean shouldHandleActivityResult() {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Called by the host screen for each registered handler; only handlers that wait answer. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!shouldHandleActivityResult()) {
            return false;
        }
        return handleActivityResult(requestCode, resultCode, data);
    }

    public void unRegesterResultHandler() {
        GlobalBox.getInst().unregisterActivityResultApiHandler(this);
    }
}
