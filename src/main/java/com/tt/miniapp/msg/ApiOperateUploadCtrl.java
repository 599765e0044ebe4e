/*
 * Handles the operateUploadTask call by looking up the native module under that key in ModeManager
 * and invoking it with the handler's arguments. Success sends a JSON errMsg built from
 * getActionName() and "ok". An exception sends a failure result instead.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOperateUploadCtrl extends ApiHandler {

    public ApiOperateUploadCtrl(String callbackId, int apiHandlerId, ApiHandlerCallback apiHandlerCallBack) {
        super(callbackId, apiHandlerId, apiHandlerCallBack);
    }

    @Override
    public String getActionName() {
        return "operateUploadTask";
    }

    @Override
    public void act() {
        NativeModule requestPaymentComponent = ModeManager.getInst().get("operateUploadTask");
        // If no module is registered, nothing is invoked and no callback is made.
        if (requestPaymentComponent != null) {
            try {
                requestPaymentComponent.invoke(this.mArgs, null);
                // Reached only when invoke does not throw; on failure a fail message is sent back.
                this.mApiHandlerCallback.callback(this.mCallBackId, makeMsg());
            } catch (Exception e) {
                e.printStackTrace();
                // Uses getActionName() instead of a literal, so this message follows the action
                // name; the lookup key above is a separate literal and must stay in step with it.
                this.mApiHandlerCallback.callback(this.mCallBackId, generateResult(getActionName(), false, null).toString());
            }
        }
    }
    /**
     * Returns the JSON string, or the StringUtil.empty() value when a JSONException occurs.
     */
    String makeMsg() {
        String result = StringUtil.empty();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg(getActionName(), "ok"));
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
