package com.tt.miniapp.net;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** operateRequestTask: {"requestTaskId":id,"operationType":"abort"} stops that request. */
public class OperateRequestTaskImpl extends NativeModule {
    public OperateRequestTaskImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "operateRequestTask";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        if ("abort".equals(object.optString("operationType"))) {
            RequestManager.getInst().abort(object.optInt("requestTaskId", -1));
        }
        return null;
    }
}
