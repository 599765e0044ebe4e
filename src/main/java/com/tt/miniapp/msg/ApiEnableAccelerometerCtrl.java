/*
 * Handles enableAccelerometer by setting the sensor manager's sampling interval from the interval
 * argument, then opening or closing the sensor and reporting the result. Parsing or sensor errors
 * are only logged, so no callback is sent in that case.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.senser.AccelermeterManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class ApiEnableAccelerometerCtrl extends ApiHandler {


    static final String API = "enableAccelerometer";

    static final String TAG = "tma_ApiEnableAccelerometerCtrl";

    public ApiEnableAccelerometerCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public String getActionName() {
        return API;
    }

    @Override
    public void act() {
        try{
            JSONObject jsonObject = new JSONObject(mArgs);
            String interval = jsonObject.optString("interval");
            boolean enable = jsonObject.optBoolean("enable");
            if (!TextUtils.isEmpty(interval)) {
                // The name maps to the value passed to setInterval: "game" gives 20, "ui" gives
                // 60, and "normal", any other string or a missing key gives 200.
                switch (interval) {
                    case "game":
                        AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).setInterval(20);
                        break;
                    case "ui":
                        AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).setInterval(60);
                        break;
                    case "normal":
                        AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).setInterval(200);
                        break;
                    default:
                        AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).setInterval(200);
                        break;
                }

            } else {
                AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).setInterval(200);
            }
            boolean success;
            // optBoolean returns false when enable is missing, so the sensor is closed in that
            // case; the open or close return value decides ok or fail.
            if (enable) {
                success = AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).open();
            } else {
                success = AccelermeterManager.getInst(AppbrandContext.getInst().getApplicationContext()).close();
            }

            mApiHandlerCallback.callback(mCallBackId, makeMsg(success));

        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
        }

    }


    /**
     * Returns an empty string if building the JSON throws.
     */
    String makeMsg(boolean success) {
        try{

            JSONObject jsonObject = new JSONObject();
            if (success) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



}
