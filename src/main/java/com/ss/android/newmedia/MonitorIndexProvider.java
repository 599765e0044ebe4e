package com.ss.android.newmedia;

import com.bytedance.framwork.core.monitor.MonitorCommonParams;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Common parameters of the monitor's reports: the app's ids, channel and version, and the app log
 * session.
 */
class MonitorIndexProvider implements MonitorCommonParams {
    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        AppContext app = AppContext.getInstance();
        if (app != null) {
            params.put("aid", String.valueOf(app.getAid()));
            params.put("channel", String.valueOf(app.getChannel()));
            params.put("version_code", String.valueOf(app.getVersionCode()));
            params.put("update_version_code", String.valueOf(app.getUpdateVersion()));
        }
        String deviceId = AppLog.getServerDeviceId();
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        return params;
    }

    @Override
    public String getSessionId() {
        return AppLog.getSessionId();
    }
}
