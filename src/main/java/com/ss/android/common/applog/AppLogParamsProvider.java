package com.ss.android.common.applog;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The device parameters that AppLog.addCommonParams appends to URLs. */
public class AppLogParamsProvider implements AppLog.ParamsProvider {
    private static final AppLogParamsProvider INSTANCE = new AppLogParamsProvider();

    public static AppLogParamsProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> m = new HashMap<>();
        m.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        m.put("device_type", Build.MODEL == null ? "" : Build.MODEL);
        m.put("device_brand", Build.BRAND == null ? "" : Build.BRAND);
        return m;
    }
}
