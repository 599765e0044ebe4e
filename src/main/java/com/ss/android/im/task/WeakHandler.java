/*
 * An Android Handler that forwards each message to an IHandler held through a weak reference, so a
 * pending message does not keep the receiver alive; once the receiver is collected, messages are
 * dropped without notice.
 */
package com.ss.android.im.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public static ChangeQuickRedirect changeQuickRedirect;

    WeakReference<IHandler> mRef;

    public interface IHandler {

        void handleMsg(Message msg);

    }

    /**
     * Uses the current thread's Looper, as the no-argument Handler constructor does.
     */
    public WeakHandler(IHandler h) {
        mRef = new WeakReference<WeakHandler.IHandler>(h);
    }

    public WeakHandler(Looper looper, IHandler h) {
        super(looper);
        mRef = new WeakReference<WeakHandler.IHandler>(h);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[] { msg }, this, changeQuickRedirect, false, 17488,
                new Class[] { Message.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { msg }, this, changeQuickRedirect, false, 17488,
                    new Class[] { Message.class }, void.class);
            return;
        }
        IHandler h = mRef.get();
        // Null messages and a collected receiver are both skipped.
        if (h != null && msg != null) {
            h.handleMsg(msg);
        }
    }
}
