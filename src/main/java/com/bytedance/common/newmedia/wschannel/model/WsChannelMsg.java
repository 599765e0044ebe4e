package com.bytedance.common.newmedia.wschannel.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One frame of the long connection as the app sees it: the (service, method) it is addressed to,
 * its log id, headers, payload bytes with their encoding and type, and the component to tell about
 * the send result. Parcelable so that it can travel to and from the channel service.
 */
public class WsChannelMsg implements Parcelable {
    private int service;
    private int method;
    private long logId;
    private List<MsgHeader> msgHeaders = new ArrayList<>();
    private String payloadEncoding;
    private String payloadType;
    private byte[] payload;
    private ComponentName replayToComponentName;

    public WsChannelMsg() {
    }

    protected WsChannelMsg(Parcel in) {
        service = in.readInt();
        method = in.readInt();
        logId = in.readLong();
        msgHeaders = in.createTypedArrayList(MsgHeader.CREATOR);
        payloadEncoding = in.readString();
        payloadType = in.readString();
        payload = in.createByteArray();
        replayToComponentName = in.readParcelable(ComponentName.class.getClassLoader());
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public List<MsgHeader> getMsgHeaders() {
        return msgHeaders;
    }

    public void setMsgHeaders(List<MsgHeader> msgHeaders) {
        this.msgHeaders = msgHeaders;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        this.payloadEncoding = payloadEncoding;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public ComponentName getReplayToComponentName() {
        return replayToComponentName;
    }

    public void setReplayToComponentName(ComponentName replayToComponentName) {
        this.replayToComponentName = replayToComponentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(service);
        dest.writeInt(method);
        dest.writeLong(logId);
        dest.writeTypedList(msgHeaders);
        dest.writeString(payloadEncoding);
        dest.writeString(payloadType);
        dest.writeByteArray(payload);
        dest.writeParcelable(replayToComponentName, flags);
    }

    public static final Creator<WsChannelMsg> CREATOR = new Creator<WsChannelMsg>() {
        @Override
        public WsChannelMsg createFromParcel(Parcel in) {
            return new WsChannelMsg(in);
        }

        @Override
        public WsChannelMsg[] newArray(int size) {
            return new WsChannelMsg[size];
        }
    };

    @Override
    public String toString() {
        return "WsChannelMsg{service=" + service + ", method=" + method + ", logId=" + logId
                + ", msgHeaders=" + msgHeaders + ", payloadEncoding='" + payloadEncoding + "'"
                + ", payloadType='" + payloadType + "'"
                + ", payload=" + (payload == null ? "null" : Arrays.toString(payload))
                + ", replayToComponentName=" + replayToComponentName + "}";
    }

    /**
     * One key/value header of a frame.
     */
    public static class MsgHeader implements Parcelable {
        private String key;
        private String value;

        public MsgHeader() {
        }

        protected MsgHeader(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        public static final Creator<MsgHeader> CREATOR = new Creator<MsgHeader>() {
            @Override
            public MsgHeader createFromParcel(Parcel in) {
                return new MsgHeader(in);
            }

            @Override
            public MsgHeader[] newArray(int size) {
                return new MsgHeader[size];
            }
        };

        @Override
        public String toString() {
            return "MsgHeader{key='" + key + "', value='" + value + "'}";
        }
    }
}
