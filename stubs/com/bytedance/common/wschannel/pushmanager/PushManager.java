// Stand-in for the SWIG class PushManager of the native frontier library (libPushManager.so),
// which cannot be had here. It keeps the stand-in connection (FrontierConnection, polling the
// local replacement server) and hands each frame to its observers encoded as the frontier Frame
// (protobuf: 1 seqid, 2 logid, 3 service, 4 method, 5 headers{1 key, 2 value}, 6 payload_encoding,
// 7 payload_type, 8 payload); frames sent are decoded the same way.
package com.bytedance.common.wschannel.pushmanager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushManager {
    public enum Mode {Stop, RunAndKeepAlive}

    public enum AppState {DidEnterForeground, WillEnterBackground}

    public enum ReachabilityState {NotReachable, ReachableViaWiFi, ReachableViaWWAN, ReachableUnKnown}

    public static class ConnectionParams {
        final Map<String, String> values = new LinkedHashMap<>();
        final List<String> urls = new ArrayList<>();

        public void setUrls(StringVector v) {
            urls.clear();
            for (int i = 0; i < v.size(); i++) {
                urls.add(v.get(i));
            }
        }

        private void put(String key, Object value) {
            values.put(key, String.valueOf(value));
        }

        public void setAppKey(String v) {
            put("app_key", v);
        }

        public void setFpid(int v) {
            put("fpid", v);
        }

        public void setSdkVersion(int v) {
            put("sdk_version", v);
        }

        public void setAppVersion(int v) {
            put("app_version", v);
        }

        public void setAppVersion(String v) {
            put("app_version", v);
        }

        public void setAppId(int v) {
            put("app_id", v);
        }

        public void setAppId(String v) {
            put("app_id", v);
        }

        public void setDeviceId(long v) {
            put("device_id", v);
        }

        public void setInstallId(long v) {
            put("install_id", v);
        }

        public void setSessionId(String v) {
            put("session_id", v);
        }

        public void setPlatform(int v) {
            put("platform", v);
        }

        public void setNetwork(int v) {
            put("network", v);
        }

        public void setNetwork(String v) {
            put("network", v);
        }
    }

    public class CallbackManager {
        public void addObserver(Callee callee) {
            synchronized (observers) {
                if (!observers.contains(callee)) {
                    observers.add(callee);
                }
            }
        }

        public void removeObserver(Callee callee) {
            synchronized (observers) {
                observers.remove(callee);
            }
        }
    }

    private final List<Callee> observers = new ArrayList<>();
    private final CallbackManager callbackManager = new CallbackManager();
    private Mode mode = Mode.Stop;
    private long seq;

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setupMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.Stop) {
            stopConnection();
        }
    }

    public void enableLogging(boolean enable) {
    }

    public boolean isConnected() {
        return FrontierConnection.get().isConnected();
    }

    public void appStateChanged(AppState state) {
    }

    public void networkStateChanged(ReachabilityState state) {
    }

    public void startConnection(ConnectionParams params) {
        if (mode == Mode.Stop) {
            return;
        }
        FrontierConnection.get().open(params.values, new FrontierConnection.Listener() {
            @Override
            public void onConnected(String url) {
                for (Callee c : snapshot()) {
                    c.onConnectionStateChanged(ConnectionState.Connected, url);
                }
            }

            @Override
            public void onDisconnected(String url, String error) {
                for (Callee c : snapshot()) {
                    c.onConnectionError(ConnectionState.ConnectFailed, url, error);
                }
            }

            @Override
            public void onFrame(int service, int method, Map<String, String> headers, String payloadEncoding,
                                String payloadType, byte[] payload) {
                byte[] frame = encodeFrame(++seq, service, method, headers, payloadEncoding, payloadType, payload);
                for (Callee c : snapshot()) {
                    c.onCallback(new CallbackObjectPointerWrapper(frame));
                }
            }
        });
    }

    public void stopConnection() {
        FrontierConnection.get().close();
    }

    /**
     * Sends one encoded frame; false when it is not a frame or the connection is down.
     */
    public boolean asyncSendBinary(byte[] frameBytes) {
        try {
            CodedInputStream in = CodedInputStream.newInstance(frameBytes);
            int service = 0;
            int method = 0;
            String enc = "";
            String type = "";
            byte[] payload = null;
            Map<String, String> headers = new LinkedHashMap<>();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 3:
                        service = in.readInt32();
                        break;
                    case 4:
                        method = in.readInt32();
                        break;
                    case 5: {
                        CodedInputStream h = CodedInputStream.newInstance(in.readByteArray());
                        String k = "";
                        String v = "";
                        int t;
                        while ((t = h.readTag()) != 0) {
                            if ((t >>> 3) == 1) {
                                k = h.readString();
                            } else if ((t >>> 3) == 2) {
                                v = h.readString();
                            } else {
                                h.skipField(t);
                            }
                        }
                        headers.put(k, v);
                        break;
                    }
                    case 6:
                        enc = in.readString();
                        break;
                    case 7:
                        type = in.readString();
                        break;
                    case 8:
                        payload = in.readByteArray();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return FrontierConnection.get().send(service, method, headers, enc, type, payload);
        } catch (IOException e) {
            return false;
        }
    }

    public void delete() {
        synchronized (observers) {
            observers.clear();
        }
    }

    private List<Callee> snapshot() {
        synchronized (observers) {
            return new ArrayList<>(observers);
        }
    }

    static byte[] encodeFrame(long seq, int service, int method, Map<String, String> headers, String enc, String type,
                              byte[] payload) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bos);
            out.writeUInt64(1, seq);
            out.writeInt32(3, service);
            out.writeInt32(4, method);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                ByteArrayOutputStream hb = new ByteArrayOutputStream();
                CodedOutputStream ho = CodedOutputStream.newInstance(hb);
                ho.writeString(1, e.getKey());
                ho.writeString(2, e.getValue());
                ho.flush();
                out.writeByteArray(5, hb.toByteArray());
            }
            out.writeString(6, enc == null ? "" : enc);
            out.writeString(7, type == null ? "" : type);
            if (payload != null) {
                out.writeBytes(8, ByteString.copyFrom(payload));
            }
            out.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
