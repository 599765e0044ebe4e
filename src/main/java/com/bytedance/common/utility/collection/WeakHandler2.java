package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A Handler that holds its callback weakly; once the callback is collected, messages are dropped. */
public class WeakHandler2 extends Handler {
    private final WeakReference<HandlerCallback> mRef;

    public interface HandlerCallback {
        void handleMsg(Message msg);
    }

    public WeakHandler2(HandlerCallback callback) {
        mRef = new WeakReference<>(callback);
    }

    public WeakHandler2(Looper looper, HandlerCallback callback) {
        super(looper);
        mRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback cb = mRef.get();
        if (cb != null && msg != null) {
            cb.handleMsg(msg);
        }
    }
}
