package com.tt.miniapp.net.download;

import com.tt.miniapp.net.FileLoadManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** operateDownloadTask: {"downloadTaskId":id,"operationType":"abort"} stops that download. */
public class OperateDownloadTaskImpl extends NativeModule {
    public OperateDownloadTaskImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "operateDownloadTask";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        if ("abort".equals(object.optString("operationType"))) {
            FileLoadManager.getInst().abort(object.optInt("downloadTaskId", -1));
        }
        return null;
    }
}
