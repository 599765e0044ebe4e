package com.tt.miniapp.net;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** operateUploadTask: {"uploadTaskId":id,"operationType":"abort"} stops that upload. */
public class OperateUploadTaskImpl extends NativeModule {
    public OperateUploadTaskImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "operateUploadTask";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        if ("abort".equals(object.optString("operationType"))) {
            FileLoadManager.getInst().abort(object.optInt("uploadTaskId", -1));
        }
        return null;
    }
}
