/*
 * Handles the startPullDownRefresh call. On the main handler it asks the WebViewManager for the
 * current render and starts that page's pull-down refresh. act always calls makeMsg(true), so the
 * answer is "ok" even when no render exists, unless building the JSON fails and the answer is an
 * empty string.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应 JS Api startPullDownRefresh，触发当前页面的下拉刷新
 */
public class ApiStartPullDownRefreshCtrl extends ApiHandler {

    public ApiStartPullDownRefreshCtrl(String arg, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(arg, callBackId, apiHandlerCallback);
    }


    @Override
    public void act() {
        // Posted to the main handler, so act returns before the refresh starts and the callback is
        // sent from the main thread.
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
                if (render != null) {
                    render.onStartPullDownRefresh();
                }
                mApiHandlerCallback.callback(mCallBackId, makeMsg(true));
            }
        });
    }

    /**
     * Builds the errMsg JSON with "ok" or "fail". A JSONException is printed and leaves the empty
     * string as the result.
     */
    String makeMsg(boolean isSuccess) {
        String msg = StringUtil.empty();
        try {
            JSONObject result = new JSONObject();
            if (isSuccess) {
                result.put("errMsg", buildErrorMsg("startPullDownRefresh", "ok"));
            } else {
                result.put("errMsg", buildErrorMsg("startPullDownRefresh", "fail"));
            }
            msg = result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return "startPullDownRefresh";
    }
}
