/*
 * Fallback ConfigSource that ConfigRegistry uses when no tag matches. It reports disabled, returns
 * null for every list, setting and extra JSON, and supplies fixed numeric limits, timeouts and
 * intervals.
 */
package com.bytedance.frameworks.core.config;

import java.util.List;

import org.json.JSONObject;

public class DefaultConfig implements ConfigSource{
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<String> getSampleTypes() {
        return null;
    }

    @Override
    public int getMaxCount() {
        return 120;
    }

    @Override
    public int getBatchSize() {
        return 100;
    }

    @Override
    public List<String> getBlockList(String type) {
        return null;
    }

    @Override
    public JSONObject getExtraConfig() {
        return null;
    }

    @Override
    public int getRetryTimes() {
        return 4;
    }

    @Override
    public int getTimeoutSeconds() {
        // Seconds; ConfigRegistry.getTimeoutMillis turns this into 15000 ms.
        return 15;
    }

    @Override
    public long getIntervalMillis() {
        // 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        return 10 * 60 * 1000;
    }

    @Override
    public long getUploadTimeoutMillis() {
        // Already in milliseconds, so 40000 is forty seconds.
        return 40000;
    }

    @Override
    public List<String> getWhiteList(String type) {
        return null;
    }

    @Override
    public String getSetting(String tag) {
        return null;
    }
}
