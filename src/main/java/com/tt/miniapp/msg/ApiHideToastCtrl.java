/*
 * Hides the current toast through ToastManager, then answers the JS call under mCallBackId with a
 * JSON object whose errMsg is built from the action name and "ok".
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHideToastCtrl extends ApiHandler {

    private static final String TAG = "tma_ApiHideToastCtrl";

    public ApiHideToastCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public void act() {
        try {
            ToastManager.hideToast();
            // This runs only when hideToast returns normally; if it throws, the exception is
            // printed and no answer is sent.
            mApiHandlerCallback.callback(mCallBackId, makeMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    String makeMsg() {
        String msg = StringUtil.empty();
        // If building the JSON fails, the value from StringUtil.empty() is returned unchanged.
        try {
            JSONObject jsonObject = new JSONObject();
            String errMsg = buildErrorMsg("hideToast", "ok");
            jsonObject.put("errMsg", errMsg);
            msg = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return "hideToast";
    }
}
