package com.ss.android.appbrand.handler;

import android.database.Cursor;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * Host side of the mini-app monitor reports (HostCallActionHelper.mpMonitor sends
 * appBrandMonitor/3/serviceName/status/log): writes each one to the host's log (HostLogger).
 */
public class CommonDataHandler implements CrossProcessHelper.HostDataHandler {

    @Override
    public String getType() {
        return "appBrandMonitor";
    }

    @Override
    public Cursor action(int count, List<String> params) {
        if (count != 3 || params == null || params.size() < 3) {
            return null;
        }
        String serviceName = params.get(0);
        String status = params.get(1);
        String log = params.get(2);
        try {
            JSONObject report = new JSONObject(log);
            report.put("service", serviceName);
            report.put("status", TextUtils.isEmpty(status) ? "0" : status);
            AppBrandLogger.i("appBrandMonitor", report.toString());
        } catch (Exception e) {
            AppBrandLogger.e("CommonDataHandler", "appBrandMonitor", e);
        }
        return null;
    }
}
