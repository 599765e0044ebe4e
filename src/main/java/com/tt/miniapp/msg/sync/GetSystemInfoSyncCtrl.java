/*
 * Builds the synchronous system-info reply: act asks SystemInfoUtil for a JSON object, passing
 * whether the host is running a game, and adds an "ok" errMsg to that object.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.util.SystemInfoUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class GetSystemInfoSyncCtrl extends SyncMsgCtrl {

    public GetSystemInfoSyncCtrl(String paramsJson) {
        super(paramsJson);
    }

    @Override
    public String getName() {
        return "getSystemInfoSync";
    }

    @Override
    public String act() {
        JSONObject systemInfoJsonObject;
        try {
            boolean isGame = AppbrandContext.getInst().isGame();
            systemInfoJsonObject = SystemInfoUtil.getSystemInfo(AppbrandContext.getInst().getApplicationContext(), isGame);
            // A null result or any exception gives a fresh object holding only a "fail" errMsg, so
            // the returned string is always a JSON object.
            if (systemInfoJsonObject != null) {
                systemInfoJsonObject.put("errMsg", buildErrorMsg(getName(), "ok"));
            } else {
                systemInfoJsonObject = new JSONObject();
                systemInfoJsonObject.put("errMsg", buildErrorMsg(getName(), "fail"));
            }
        } catch (Exception e) {
            // Any fields already filled are dropped along with the failed object.
            systemInfoJsonObject = new JSONObject();
            try {
                systemInfoJsonObject.put("errMsg", buildErrorMsg(getName(), "fail"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
        return systemInfoJsonObject.toString();
    }
}
