package com.tt.miniapp.msg.sync;

import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppInfo;

import org.json.JSONObject;

/** getLaunchOptionsSync: the query the game was opened with, its scene (launch_from) and refer. */
public class GetLaunchOptionsSync extends SyncMsgCtrl {

    public GetLaunchOptionsSync(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "getLaunchOptionsSync";
    }

    @Override
    public String act() {
        try {
            AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
            JSONObject result = new JSONObject();
            JSONObject query = new JSONObject();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.query)) {
                try {
                    query = new JSONObject(appInfo.query);
                } catch (Exception e) {
                    query.put("query", appInfo.query);
                }
            }
            result.put("query", query);
            result.put("scene", appInfo == null || appInfo.launchFrom == null ? "" : appInfo.launchFrom);
            String refer = AppbrandApplicationImpl.getInst().getAppRefer();
            result.put("refererInfo", new JSONObject().put("appId", refer == null ? "" : refer));
            result.put("errMsg", buildErrorMsg(getName(), "ok"));
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringUtil.empty();
        }
    }
}
