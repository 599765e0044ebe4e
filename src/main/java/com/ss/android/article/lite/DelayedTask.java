/*
 * Runs a Runnable once, triggered either by an outside call to execute or by a Handler message
 * that schedule posts with a delay. schedule also registers on the message bus; execute
 * unregisters, runs the task and then sets the flag that stops any later trigger.
 */
package com.ss.android.article.lite;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only after task.run returns, and from then on execute returns at once.
     */
    private boolean executed;
    private Handler handler;
    private Runnable task;

    static class TaskHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so a pending message does not keep the task reachable; once the owner has been
         * collected, the message does nothing.
         */
        private WeakReference<DelayedTask> owner;

        public TaskHandler(DelayedTask delayedTask) {
            this.owner = new WeakReference<>(delayedTask);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13238, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13238, new Class[]{Message.class}, Void.TYPE);
            } else if (this.owner.get() != null) {
                this.owner.get().execute();
            }
        }
    }

    public DelayedTask(Runnable runnable) {
        this.task = runnable;
        // The no-argument Handler binds to the calling thread's Looper, so the timed run happens
        // on that thread.
        this.handler = new TaskHandler(this);
    }

    // Registers on the message bus and runs the task after 10 seconds at the latest.
    public void schedule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13236, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13236, new Class[0], Void.TYPE);
            return;
        }
        com.ss.android.messagebus.MessageBus.register(this);
        // This message is not cancelled when execute runs first; when it arrives later it finds
        // executed set and does nothing.
        this.handler.sendEmptyMessageDelayed(0, 10000L);
    }

    void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13237, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13237, new Class[0], Void.TYPE);
        } else if (this.executed) {
        } else {
            com.ss.android.messagebus.MessageBus.unregister(this);
            this.task.run();
            this.executed = true;
        }
    }
}
