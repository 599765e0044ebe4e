package com.bytedance.framwork.core.monitor;

import java.util.Map;

/**
 * Given to {@link MonitorManager#init}: the query parameters added to every monitor url and the
 * current session id.
 */
public interface MonitorCommonParams {
    Map<String, String> getCommonParams();

    String getSessionId();
}
