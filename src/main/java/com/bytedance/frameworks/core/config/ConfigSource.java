/*
 * Per-tag configuration contract that ConfigRegistry queries. getTimeoutSeconds is in seconds,
 * while getIntervalMillis and getUploadTimeoutMillis are in milliseconds.
 */
package com.bytedance.frameworks.core.config;

import java.util.List;

import org.json.JSONObject;

public interface ConfigSource {
    boolean isEnabled();
    List<String> getSampleTypes();
    int getMaxCount();
    int getBatchSize();
    List<String> getBlockList(String type);
    List<String> getWhiteList(String type);
    String getSetting(String tag);
    JSONObject getExtraConfig();
    int getRetryTimes();
    int getTimeoutSeconds();
    long getIntervalMillis();
    long getUploadTimeoutMillis();
}
