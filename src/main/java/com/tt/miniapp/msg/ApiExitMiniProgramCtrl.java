/*
 * Handles exitMiniProgram by finishing the current activity and then reporting success. When no
 * callback object was supplied, the result goes straight to the V8 JS bridge by callback id; with
 * no current activity nothing is finished and nothing is sent.
 */
package com.tt.miniapp.msg;

import android.app.Activity;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppbrandContext;

public class ApiExitMiniProgramCtrl extends ApiHandler{


    public ApiExitMiniProgramCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public void act() {
        Activity currentActivity = AppbrandContext.getInst().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finish();
            if (mApiHandlerCallback != null) {
                mApiHandlerCallback.callback(mCallBackId, generateResult("exitMiniProgram", true, null).toString());
            } else {
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, generateResult("exitMiniProgram", true, null).toString());
            }
        }
    }

    @Override
    public String getActionName() {
        return "exitMiniProgram";
    }
}
