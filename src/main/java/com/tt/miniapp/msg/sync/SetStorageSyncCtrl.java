package com.tt.miniapp.msg.sync;

import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

/** setStorageSync: {"key","data","dataType"}; refused once the app's storage is over its limit. */
public class SetStorageSyncCtrl extends SyncMsgCtrl {

    public SetStorageSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "setStorageSync";
    }

    @Override
    public String act() {
        try {
            JSONObject params = new JSONObject(mParams);
            String key = params.optString("key");
            String data = params.optString("data");
            String dataType = params.optString("dataType", "String");
            JSONObject result = new JSONObject();
            long size = Storage.getStorageSize() + key.length() + data.length();
            if (size > Storage.getLimitSize()) {
                result.put("errMsg", buildErrorMsg(getName(), "fail exceed storage max size 10Mb"));
            } else if (Storage.setValue(key, data, dataType)) {
                result.put("errMsg", buildErrorMsg(getName(), "ok"));
            } else {
                result.put("errMsg", buildErrorMsg(getName(), "fail"));
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
