package com.tt.miniapp.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that passes messages to its owner while the owner is alive. */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> mOwner;

    public WeakHandler(IHandler owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler owner = mOwner.get();
        if (owner != null && msg != null) {
            owner.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message message);
    }
}
