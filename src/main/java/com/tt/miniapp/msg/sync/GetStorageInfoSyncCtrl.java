package com.tt.miniapp.msg.sync;

import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONObject;

/** getStorageInfoSync: keys, currentSize and limitSize (KB). */
public class GetStorageInfoSyncCtrl extends SyncMsgCtrl {

    public GetStorageInfoSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "getStorageInfoSync";
    }

    @Override
    public String act() {
        try {
            JSONObject result = new JSONObject();
            result.put("errMsg", buildErrorMsg(getName(), "ok"));
            result.put("keys", Storage.getkeys());
            result.put("currentSize", (long) Math.ceil(Storage.getStorageSize() / 1024.0));
            result.put("limitSize", Storage.getLimitSize() / 1024);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
