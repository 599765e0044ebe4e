/*
 * Mutable record of one stored log entry. Its setters return this so calls can be chained. The
 * four-argument constructor leaves subType null, createTime zero and sampled false.
 */
package com.bytedance.frameworks.core.log;

public class LocalLog {
    public long logId;
    public String type;
    public String subType;
    public String data;
    public long createTime;
    public boolean sampled;
    public long versionId;

    public LocalLog() {
    }

    public LocalLog(long logId, String type, long versionId, String data) {
        this.logId = logId;
        this.type = type;
        this.data = data;
        this.versionId = versionId;
    }

    public LocalLog setLogId(long id) {
        this.logId = id;
        return this;
    }

    public LocalLog setType(String type) {
        this.type = type;
        return this;
    }

    public LocalLog setSubType(String subType) {
        this.subType = subType;
        return this;
    }

    public LocalLog setData(String data) {
        this.data = data;
        return this;
    }

    public LocalLog setSampled(boolean sampled) {
        this.sampled = sampled;
        return this;
    }

    public LocalLog setVersionId(long versionId) {
        this.versionId = versionId;
        return this;
    }

    public LocalLog setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: logId prints as "id", subType as "type2" and
        // sampled as "isSampled".
        return "LocalLog{" +
                "id=" + logId +
                ", type='" + type + '\'' +
                ", type2='" + subType + '\'' +
                ", data='" + data + '\'' +
                ", versionId=" + versionId +
                ", createTime=" + createTime +
                ", isSampled=" + sampled +
                '}';
    }
}
