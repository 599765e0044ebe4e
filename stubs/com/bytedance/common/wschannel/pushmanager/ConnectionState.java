// Stand-in for the SWIG enum ConnectionState of the native PushManager library (libPushManager.so).
package com.bytedance.common.wschannel.pushmanager;

public enum ConnectionState {
    ConnectionUnknown(0), Connecting(1), ConnectFailed(2), ConnectClosed(3), Connected(4);

    private final int value;

    ConnectionState(int value) {
        this.value = value;
    }

    public final int swigValue() {
        return value;
    }

    public static ConnectionState swigToEnum(int value) {
        for (ConnectionState s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        throw new IllegalArgumentException("No enum " + ConnectionState.class + " with value " + value);
    }
}
