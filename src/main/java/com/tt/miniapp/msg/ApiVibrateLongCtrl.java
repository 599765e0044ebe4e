/*
 * Handles vibrateLong. act starts a single vibration of the device through the system Vibrator
 * service, then sends an "ok" result to the callback under the stored callback id.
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
 */
public class ApiVibrateLongCtrl extends ApiHandler {
    private static final String API = "vibrateLong";

    public ApiVibrateLongCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        Vibrator vibrator = (Vibrator) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds, so this vibrates for 400 ms; the reply below
        // is sent at once, without waiting for the vibration to end.
        vibrator.vibrate(400);
        mApiHandlerCallback.callback(mCallBackId, makeMsg());
    }

    /**
     * Returns {"errMsg": ...} with status "ok"; on any exception the empty string set at the start
     * is returned.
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
