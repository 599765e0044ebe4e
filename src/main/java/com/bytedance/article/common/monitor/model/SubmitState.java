package com.bytedance.article.common.monitor.model;

/**
 * When a debug-log request with this key was last submitted (ms).
 */
public class SubmitState {
    public final String key;
    public long lastSubmitTime;

    public SubmitState(String key, long lastSubmitTime) {
        this.key = key;
        this.lastSubmitTime = lastSubmitTime;
    }
}
