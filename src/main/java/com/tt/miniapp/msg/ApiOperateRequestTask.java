/*
 * Serves the operateRequestTask call by looking up the matching native module through ModeManager
 * and passing it the handler's arguments. A normal return sends back a JSON success message with
 * an errMsg built from the action name and "ok". An exception is printed and answered with a
 * failure result from generateResult.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOperateRequestTask extends ApiHandler {

    public ApiOperateRequestTask(String callbackId, int apiHandlerId, ApiHandlerCallback apiHandlerCallBack) {
        super(callbackId, apiHandlerId, apiHandlerCallBack);
    }

    @Override
    public String getActionName() {
        return "operateRequestTask";
    }

    @Override
    public void act() {
        NativeModule requestPaymentComponent = ModeManager.getInst().get("operateRequestTask");
        // A null lookup skips both the invoke and every callback, leaving this call unanswered.
        if (requestPaymentComponent != null) {
            try {
                requestPaymentComponent.invoke(this.mArgs, null);
                // Sent only after invoke succeeds; any exception, including one from the callback,
                // is caught, printed and reported to the caller as a failure.
                this.mApiHandlerCallback.callback(this.mCallBackId, makeMsg());
            } catch (Exception e) {
                e.printStackTrace();
                // The failure payload comes from the base class's generateResult with the action
                // name and false, converted to a string before sending.
                this.mApiHandlerCallback.callback(this.mCallBackId, generateResult("operateRequestTask", false, null).toString());
            }
        }
    }
    /**
     * Returns {"errMsg": ...} as text, or the StringUtil.empty() value if building the JSON fails.
     */
    String makeMsg() {
        String result = StringUtil.empty();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg("operateRequestTask", "ok"));
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
