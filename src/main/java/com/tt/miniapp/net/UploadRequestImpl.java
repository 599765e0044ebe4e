package com.tt.miniapp.net;

import android.text.TextUtils;

import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/**
 * createUploadTask: uploads a sandbox file as multipart form data; answers the task id at once,
 * the states come through the callback (onUploadTaskStateChange).
 */
public class UploadRequestImpl extends NativeModule {
    public UploadRequestImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "createUploadTask";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        String url = object.optString("url");
        int id = RequestIDCreator.create();
        JSONObject ret = new JSONObject();
        ret.put("uploadTaskId", id);
        if (TextUtils.isEmpty(url) || !NetUtil.isSafeDomain("upload", url)) {
            if (callback != null) {
                JSONObject failed = new JSONObject();
                failed.put("uploadTaskId", id);
                failed.put("state", "fail");
                failed.put("errMsg", "onUploadTaskStateChange:fail, not in valid domains");
                ((NativeModuleCallback) callback).onNativeModuleCall(failed.toString());
            }
            return ret.toString();
        }
        Object header = object.opt("header");
        Object formData = object.opt("formData");
        FileLoadManager.UploadRequest request = new FileLoadManager.UploadRequest(id, url, object.optString("filePath"),
                object.optString("name"), header == null ? "" : header.toString(), formData == null ? "" : formData.toString());
        FileLoadManager.getInst().addUploadRequest(request, callback);
        return ret.toString();
    }
}
