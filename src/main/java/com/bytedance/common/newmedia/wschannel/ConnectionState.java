package com.bytedance.common.newmedia.wschannel;

/**
 * State of the long connection (frontier websocket). The type values are the codes the channel
 * service writes under "state" in its connection JSON and that the small-game bridge maps to its
 * own status codes (unknown 0, connecting 1, failed 2, closed 3, connected 4).
 */
public enum ConnectionState {
    CONNECTION_UNKNOWN(0),
    CONNECTING(1),
    CONNECT_FAILED(2),
    CONNECT_CLOSED(3),
    CONNECTED(4);

    private final int typeValue;

    ConnectionState(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

}
