/*
 * Handles the showToast call. act parses title, icon and duration, then posts to the main handler,
 * which picks the current activity or else the application context. There a duration of zero or
 * less becomes 1500 ms, the toast is shown through the host or ToastManager, and "ok" is answered.
 * The protected members let subclasses change how the toast is shown and what is answered.
 */
package com.tt.miniapp.msg;

import android.content.Context;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostDependManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在小程序中显示消息提示框，此方法对应 JS Api showToast
 */
public class ApiShowToastCtrl extends ApiHandler {

    private static final String TAG = "tma_ApiShowToastCtrl";

    protected String mTitle;
    protected String mIcon;
    protected long mDuration;


    protected ApiShowToastCtrl(String arg, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(arg, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        try {
            // A malformed argument string jumps to the catch below before anything is posted, so
            // no toast is shown.
            JSONObject data = new JSONObject(mArgs);
            mDuration = data.optLong("duration");
            mTitle = data.optString("title");
            mIcon = data.optString("icon");

            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Context context = AppbrandContext.getInst().getCurrentActivity();
                    if (null == context) {
                        context = AppbrandContext.getInst().getApplicationContext();
                    }
                    // optLong returns 0 for a missing duration, so both an absent and a
                    // non-positive value get the 1500 ms default.
                    if (mDuration <= 0) {
                        mDuration = 1500;
                    }

                    if (context != null) {
                        showToast(context);
                    }

                    // "ok" is answered even when no context was found and no toast was shown.
                    mApiHandlerCallback.callback(mCallBackId, makeMsg());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void showToast(Context context) {
        // The host receives the raw arguments and may show the toast itself. ToastManager is used
        // only when the host returns false.
        if (!HostDependManager.getInst().showToast(context, mArgs, mTitle, mDuration, mIcon)) {
            ToastManager.showToast(context, mTitle, mDuration, mIcon);
        }
    }

    protected String makeMsg() {
        String msg = StringUtil.empty();
        try {
            JSONObject result = new JSONObject();
            result.put("errMsg", buildErrorMsg("showToast", "ok"));
            msg = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return "showToast";
    }
}
