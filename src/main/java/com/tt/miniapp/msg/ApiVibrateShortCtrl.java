/*
 * Handles vibrateShort the same way as the long variant but with a shorter pulse. act starts the
 * vibration through the system Vibrator service and sends "ok" to the callback with the stored id.
 */
package com.tt.miniapp.msg;

import android.content.Context;
import android.os.Vibrator;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/**
 * 异步
 * <p>
 * 使手机发生较短时间的振动（15 ms）
 */
public class ApiVibrateShortCtrl extends ApiHandler {
    private static final String API = "vibrateShort";

    public ApiVibrateShortCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        Vibrator vibrator = (Vibrator) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 15 ms. vibrate returns without waiting, so the callback is not held back by
        // the vibration.
        vibrator.vibrate(15);
        mApiHandlerCallback.callback(mCallBackId, makeMsg());
    }

    /**
     * Returns {"errMsg": ...} with status "ok"; if an exception is thrown, the empty string from
     * the first line is returned.
     */
    String makeMsg() {
        String msg = "";

        try {
            JSONObject resultjson = new JSONObject();
            resultjson.put("errMsg", buildErrorMsg(API, "ok"));
            msg = resultjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return API;
    }

}
