/*
 * Handles clearStorage by clearing the mini app's storage through Storage.clearStorage and
 * reporting an ok or fail errMsg from its boolean result.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClearStorageCtrl extends ApiHandler {
    private static final String API = "clearStorage";

    public ApiClearStorageCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public void act() {
        boolean success = Storage.clearStorage();
        mApiHandlerCallback.callback(mCallBackId, makeMsg(success));
    }

    /**
     * If building the JSON throws, StringUtil.empty() is sent as the callback payload in place of
     * an errMsg object.
     */
    private String makeMsg(boolean success) {
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            if (success) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            data = StringUtil.empty();
        }
        return data;
    }

    @Override
    public String getActionName() {
        return API;
    }
}
