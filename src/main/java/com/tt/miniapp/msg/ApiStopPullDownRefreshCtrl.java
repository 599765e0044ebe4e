/*
 * Handles the stopPullDownRefresh call. act posts a task to the main handler that asks the web
 * view manager's current render to stop its pull-down refresh, then replies "ok" through the
 * callback under the stored callback id. The reply is sent right after posting, so "ok" means the
 * stop was queued, not that it has run.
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

public class ApiStopPullDownRefreshCtrl extends ApiHandler {

    public ApiStopPullDownRefreshCtrl(String argJsonStr, int callBackId, ApiHandlerCallback apiHandlerCallback) {
        super(argJsonStr, callBackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        // Posting moves the render call onto the main handler's thread, and the callback below
        // does not wait for it.
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
                // With no current render the stop is skipped quietly, yet the reply still reports
                // "ok".
                if(render != null){
                    render.onStopPullDownRefresh();
                }
            }
        });

        mApiHandlerCallback.callback(mCallBackId, makeMsg());
    }

    /**
     * Builds {"errMsg": ...} with status "ok". If building the JSON throws, the empty string from
     * StringUtil is returned instead.
     */
    String makeMsg() {
        String msg = "";
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("errMsg", buildErrorMsg("stopPullDownRefresh", "ok"));
            msg = resultJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            msg = StringUtil.empty();
        }
        return msg;
    }

    @Override
    public String getActionName() {
        return "stopPullDownRefresh";
    }
}
