package com.bytedance.article.common.monitor.record;

import org.json.JSONObject;

/**
 * Image requests of one scheme, host and status gathered between two monitor flushes: the last
 * uri, server ip, time and extra, how many requests there were and their summed duration.
 */
public class ImageRecord {
    public String uri;
    public int status;
    public String ip;
    public long timestamp;
    public long duration;
    public int count;
    public JSONObject extra;

    public ImageRecord(String uri, int status, String ip, long timestamp, long duration, JSONObject extra) {
        this.uri = uri;
        this.status = status;
        this.ip = ip;
        this.timestamp = timestamp;
        this.duration = duration;
        this.count = 1;
        this.extra = extra;
    }
}
