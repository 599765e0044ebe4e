package com.ss.android.chat.client.ws;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One frame on the long connection as the IM SDK sees it: service/method route, string headers
 * (cmd, seq_id), and the encoded payload.
 */
public class IMChannelMsg {
    private int service;
    private int method;
    private String payloadEncoding;
    private String payloadType;
    private byte[] payload;
    private Map<String, String> msgHeaders = new LinkedHashMap<>();

    public void addMsgHeader(String key, String value) {
        msgHeaders.put(key, value);
    }

    public Map<String, String> getMsgHeaders() {
        return msgHeaders;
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

    @Override
    public String toString() {
        return "IMChannelMsg{service=" + service + ", method=" + method + ", headers=" + msgHeaders
                + ", payloadType=" + payloadType + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
