package com.tt.miniapp.msg.sync;

import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

/** getStorageSync: {"key"} → {"data","dataType"}; a missing key fails. */
public class GetStorageSyncCtrl extends SyncMsgCtrl {

    public GetStorageSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "getStorageSync";
    }

    @Override
    public String act() {
        try {
            String key = new JSONObject(mParams).optString("key");
            String value = Storage.getValue(key);
            JSONObject result = new JSONObject();
            if (value == null) {
                result.put("errMsg", buildErrorMsg(getName(), "fail data not found"));
                result.put("data", "");
            } else {
                result.put("errMsg", buildErrorMsg(getName(), "ok"));
                result.put("data", value);
                String type = Storage.getType(key);
                result.put("dataType", type == null ? "String" : type);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
