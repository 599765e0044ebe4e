package com.bytedance.common.antifraud;

import org.json.JSONObject;

/**
 * What the host app supplies to the anti-fraud collector (AntiFraudManager.setDepend): its app
 * info, app id, device id, a log id, and a way to report events.
 */
public interface AntiFraudDepend {
    String getAppInfo();

    void reportEvent(String event, JSONObject params);

    int getAid();

    String getLogId();

    String getDeviceId();
}
