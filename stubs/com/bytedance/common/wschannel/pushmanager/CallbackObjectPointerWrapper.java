// Stand-in for the SWIG wrapper the native PushManager library hands its observers for each
// received frame; getPtr().payload() is the frame's bytes (a frontier Frame in protobuf form).
package com.bytedance.common.wschannel.pushmanager;

public class CallbackObjectPointerWrapper {
    public static class CallbackObject {
        private final byte[] payload;

        CallbackObject(byte[] payload) {
            this.payload = payload;
        }

        public byte[] payload() {
            return payload;
        }
    }

    private final CallbackObject ptr;

    public CallbackObjectPointerWrapper(byte[] payload) {
        this.ptr = new CallbackObject(payload);
    }

    public CallbackObject getPtr() {
        return ptr;
    }
}
