/*
 * Answers getNetworkType synchronously: act reads the current network type from the application
 * context through NetUtil and passes it to makeMsg, whose JSON always carries an ok status.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class ApiGetNetworkTypeCtrl extends ApiHandler {

    public ApiGetNetworkTypeCtrl(String args, int callbackId,ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId,apiHandlerCallback);
    }

    @Override
    public void act() {
        String network_type = NetUtil.getNewNetType(AppbrandContext.getInst().getApplicationContext());
        mApiHandlerCallback.callback(mCallBackId, makeMsg(network_type));
    }

    String makeMsg(String network_type) {
        String jsonMsg;
        try {
            JSONObject jo = new JSONObject();
            // The status is ok unconditionally; if network_type is null, JSONObject.put removes
            // the key, so the reply has errMsg but no networkType.
            jo.put("errMsg", buildErrorMsg("getNetworkType", "ok"));
            jo.put("networkType", network_type);
            jsonMsg = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            jsonMsg = StringUtil.empty();
        }
        return jsonMsg;
    }


    @Override
    public String getActionName() {
        return "getNetworkType";
    }
}
