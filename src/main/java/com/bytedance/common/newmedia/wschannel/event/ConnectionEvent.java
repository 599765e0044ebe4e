package com.bytedance.common.newmedia.wschannel.event;

import com.bytedance.common.newmedia.wschannel.ConnectionState;

/**
 * Posted on the MessageBus whenever the long connection changes state.
 */
public class ConnectionEvent {
    public final ConnectionState state;

    public ConnectionEvent(ConnectionState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ConnectionEvent{state=" + state + "}";
    }
}
