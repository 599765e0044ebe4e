/*
 * Identifies a log entry by type, subType, data and tag for use as a map or set key. Equality and
 * hashing ignore logId, so two keys that differ only in id are equal.
 */
package com.bytedance.frameworks.core.log;

import android.text.TextUtils;

public class LogKey {
    public long logId;
    public String type;
    public String subType;
    public String data;
    public String tag;

    public LogKey(long logId, String type, String subType, String data, String tag) {
        this.logId = logId;
        this.type = type;
        this.subType = subType;
        this.data = data;
        this.tag = tag;
    }

    /**
     * logId stays 0, and equality does not read it.
     */
    public LogKey(String type, String subType, String data, String tag) {
        this.type = type;
        this.subType = subType;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        LogKey logKey = (LogKey) obj;
        // TextUtils.equals treats two nulls as equal, so keys with matching null fields compare
        // equal.
        return TextUtils.equals(this.type, logKey.type)
                && TextUtils.equals(this.subType, logKey.subType)
                && TextUtils.equals(this.data, logKey.data)
                && TextUtils.equals(this.tag, logKey.tag);
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same four fields that equals compares, with 0 for null, which
        // keeps it consistent with equals.
        return (hashPart(type) + hashPart(subType) + hashPart(data) + hashPart(tag));
    }

    private static int hashPart(Object p) {
        return p != null ? p.hashCode() : 0;
    }
}
