package com.bytedance.common.wschannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The frame of the frontier long connection, in protobuf wire form:
 * Frame{1 seqid uint64, 2 logid uint64, 3 service int32, 4 method int32,
 * 5 headers repeated ExtendedEntry{1 key, 2 value}, 6 payload_encoding, 7 payload_type,
 * 8 payload bytes}.
 */
public final class WsChannelProtocol {
    private WsChannelProtocol() {
    }

    public static final class Frame {
        private long seqid;
        private long logid;
        private int service;
        private int method;
        private List<ExtendedEntry> headers = new ArrayList<>();
        private String payloadEncoding = "";
        private String payloadType = "";
        private ByteString payload;

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getSeqid() {
            return seqid;
        }

        public long getLogid() {
            return logid;
        }

        public int getService() {
            return service;
        }

        public int getMethod() {
            return method;
        }

        public List<ExtendedEntry> getHeadersList() {
            return Collections.unmodifiableList(headers);
        }

        public String getPayloadEncoding() {
            return payloadEncoding;
        }

        public String getPayloadType() {
            return payloadType;
        }

        public boolean hasPayload() {
            return payload != null;
        }

        public ByteString getPayload() {
            return payload == null ? ByteString.EMPTY : payload;
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bos);
                if (seqid != 0) {
                    out.writeUInt64(1, seqid);
                }
                if (logid != 0) {
                    out.writeUInt64(2, logid);
                }
                if (service != 0) {
                    out.writeInt32(3, service);
                }
                if (method != 0) {
                    out.writeInt32(4, method);
                }
                for (ExtendedEntry e : headers) {
                    out.writeByteArray(5, e.toByteArray());
                }
                if (!payloadEncoding.isEmpty()) {
                    out.writeString(6, payloadEncoding);
                }
                if (!payloadType.isEmpty()) {
                    out.writeString(7, payloadType);
                }
                if (payload != null) {
                    out.writeBytes(8, payload);
                }
                out.flush();
                return bos.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Frame f = new Frame();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1:
                            f.seqid = in.readUInt64();
                            break;
                        case 2:
                            f.logid = in.readUInt64();
                            break;
                        case 3:
                            f.service = in.readInt32();
                            break;
                        case 4:
                            f.method = in.readInt32();
                            break;
                        case 5:
                            f.headers.add(ExtendedEntry.parseFrom(in.readByteArray()));
                            break;
                        case 6:
                            f.payloadEncoding = in.readString();
                            break;
                        case 7:
                            f.payloadType = in.readString();
                            break;
                        case 8:
                            f.payload = in.readBytes();
                            break;
                        default:
                            if (!in.skipField(tag)) {
                                return f;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return f;
        }

        public static final class ExtendedEntry {
            private String key = "";
            private String value = "";

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            byte[] toByteArray() throws IOException {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bos);
                out.writeString(1, key);
                out.writeString(2, value);
                out.flush();
                return bos.toByteArray();
            }

            static ExtendedEntry parseFrom(byte[] data) throws IOException {
                ExtendedEntry e = new ExtendedEntry();
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1:
                            e.key = in.readString();
                            break;
                        case 2:
                            e.value = in.readString();
                            break;
                        default:
                            if (!in.skipField(tag)) {
                                return e;
                            }
                    }
                }
                return e;
            }

            public static final class Builder {
                private final ExtendedEntry e = new ExtendedEntry();

                public Builder setKey(String key) {
                    e.key = key == null ? "" : key;
                    return this;
                }

                public Builder setValue(String value) {
                    e.value = value == null ? "" : value;
                    return this;
                }

                public ExtendedEntry build() {
                    ExtendedEntry copy = new ExtendedEntry();
                    copy.key = e.key;
                    copy.value = e.value;
                    return copy;
                }
            }
        }

        public static final class Builder {
            private final Frame f = new Frame();

            public Builder setSeqid(long v) {
                f.seqid = v;
                return this;
            }

            public Builder setLogid(long v) {
                f.logid = v;
                return this;
            }

            public Builder setService(int v) {
                f.service = v;
                return this;
            }

            public Builder setMethod(int v) {
                f.method = v;
                return this;
            }

            public Builder addHeaders(ExtendedEntry e) {
                f.headers.add(e);
                return this;
            }

            public Builder setPayloadEncoding(String v) {
                f.payloadEncoding = v == null ? "" : v;
                return this;
            }

            public Builder setPayloadType(String v) {
                f.payloadType = v == null ? "" : v;
                return this;
            }

            public Builder setPayload(ByteString v) {
                f.payload = v;
                return this;
            }

            public Frame build() {
                Frame copy = new Frame();
                copy.seqid = f.seqid;
                copy.logid = f.logid;
                copy.service = f.service;
                copy.method = f.method;
                copy.headers = new ArrayList<>(f.headers);
                copy.payloadEncoding = f.payloadEncoding;
                copy.payloadType = f.payloadType;
                copy.payload = f.payload;
                return copy;
            }
        }
    }
}
