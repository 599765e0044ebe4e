/*
 * Handles the operateDownloadTask front-end call by fetching the native module stored under that
 * key in ModeManager and invoking it with the handler's arguments. If the invoke returns normally,
 * a JSON message whose errMsg comes from buildErrorMsg with the action name and "ok" is sent back
 * under the call's id. If it throws, a failure result is sent instead.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOperateDownloadCtrl extends ApiHandler {

    public ApiOperateDownloadCtrl(String callbackId, int apiHandlerId, ApiHandlerCallback apiHandlerCallBack) {
        super(callbackId, apiHandlerId, apiHandlerCallBack);
    }

    @Override
    public String getActionName() {
        return "operateDownloadTask";
    }

    @Override
    public void act() {
        NativeModule requestPaymentComponent = ModeManager.getInst().get("operateDownloadTask");
        // When ModeManager has no module under this key, act returns without calling the callback,
        // so the caller gets no reply at all.
        if (requestPaymentComponent != null) {
            try {
                requestPaymentComponent.invoke(this.mArgs, null);
                // Runs only if invoke returns normally; an exception skips this callback and a
                // fail message is sent instead.
                this.mApiHandlerCallback.callback(this.mCallBackId, makeMsg());
            } catch (Exception e) {
                e.printStackTrace();
                this.mApiHandlerCallback.callback(this.mCallBackId, generateResult("operateDownloadTask", false, null).toString());
            }
        }
    }
    /**
     * Builds a one-field JSON string; if put throws JSONException, the StringUtil.empty() value
     * set first is returned.
     */
    String makeMsg() {
        String result = StringUtil.empty();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg("operateDownloadTask", "ok"));
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
