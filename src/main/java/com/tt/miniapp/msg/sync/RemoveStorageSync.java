/*
 * Removes one key from Storage on a synchronous call and reports ok or fail according to the
 * boolean that Storage.removeStorage returns.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.storage.Storage;
import com.tt.miniapp.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveStorageSync extends SyncMsgCtrl {

    public RemoveStorageSync(String paramsJson) {
        super(paramsJson);
    }

    @Override
    public String getName() {
        return "removeStorageSync";
    }

    @Override
    public String act() {
        String errMsg = StringUtil.empty();
        try {
            JSONObject data = new JSONObject(mParams);
            // A missing "key" becomes "" through optString and is still passed to removeStorage.
            String key = data.optString("key");

            boolean isOk = Storage.removeStorage(key);

            JSONObject jsonObject = new JSONObject();
            if (isOk) {
                jsonObject.put("errMsg", buildErrorMsg(getName(), "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(getName(), "fail"));
            }
            errMsg = jsonObject.toString();

        } catch (JSONException e) {
            // If mParams is not valid JSON, the method returns StringUtil.empty() instead of a
            // JSON reply.
            e.printStackTrace();
        }

        return errMsg;
    }
}
