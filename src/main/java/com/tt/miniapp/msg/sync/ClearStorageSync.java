/*
 * Handles the synchronous clearStorageSync call. It clears storage through Storage and reports the
 * outcome as a JSON string whose errMsg comes from buildErrorMsg with "ok" or "fail".
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearStorageSync extends SyncMsgCtrl {

    public ClearStorageSync(String param) {
        super(param);
    }

    @Override
    public String getName() {
        return "clearStorageSync";
    }

    @Override
    public String act() {
        boolean success = Storage.clearStorage();

        String call_back;
        try {
            JSONObject resp = new JSONObject();
            if (success) {
                resp.put("errMsg", buildErrorMsg("clearStorageSync", "ok"));
            } else {
                resp.put("errMsg", buildErrorMsg("clearStorageSync", "fail"));
            }
            call_back = resp.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the caller receives StringUtil.empty() instead of a
            // response object.
            call_back = StringUtil.empty();
        }
        return call_back;
    }


}
