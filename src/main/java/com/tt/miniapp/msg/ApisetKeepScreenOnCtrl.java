/*
 * Handles setKeepScreenOn. act reads the keepScreenOn flag from the JSON arguments and posts a
 * task to the main handler that passes the flag to the app's activity lifecycle object. It then
 * replies "ok" to the callback whether or not parsing succeeded, and before the posted task has
 * necessarily run.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

/**
 * 异步
 * <p>
 * 设置是否保持常亮状态
 */
public class ApisetKeepScreenOnCtrl extends ApiHandler {
    private static final String API = "setKeepScreenOn";

    public ApisetKeepScreenOnCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        try {
            JSONObject jsonObject = new JSONObject(mArgs);
            // optBoolean gives false when the key is missing or can't be read as a boolean, so
            // arguments of {} turn keep-screen-on off.
            final boolean keepScreenOn = jsonObject.optBoolean("keepScreenOn");
            // The flag is final so the runnable can capture it; it is applied on the main
            // handler's thread.
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IActivityLife activityLife = AppbrandApplication.getInst().getActivityLife();
                    // Without an activity lifecycle object nothing is changed, and the reply is
                    // unaffected.
                    if (activityLife != null) {
                        activityLife.setKeepScreenOn(keepScreenOn);
                    }
                }
            });
        } catch (Exception e) {
            // A parse failure of mArgs lands here, so no task is posted, yet the callback below
            // still sends "ok".
            e.printStackTrace();
        }
        mApiHandlerCallback.callback(mCallBackId, makeMsg());
    }

    /**
     * Builds the "ok" reply, falling back to the empty string from StringUtil if the JSON step
     * throws.
     */
    String makeMsg() {
        String msg = "";
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("errMsg", buildErrorMsg(API, "ok"));
            msg = resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            msg = StringUtil.empty();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return API;
    }
}
