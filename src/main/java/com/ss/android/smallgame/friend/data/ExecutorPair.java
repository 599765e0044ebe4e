/*
 * Bundles the two executors used by the friend code, one for background work and one for UI work.
 * The Handler constructor wraps the given handler as the work executor and a main-looper handler
 * as the UI executor. Each execute call then becomes a post onto that handler's thread.
 */
package com.ss.android.smallgame.friend.data;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class ExecutorPair {
    private final Executor workExecutor;
    private final Executor uiExecutor;

    public ExecutorPair(Executor workExecutor, Executor uiExecutor) {
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
    }

    /**
     * Work runs on whichever thread owns the passed handler's looper; no new thread is created.
     */
    public ExecutorPair(Handler handler) {
        this(new HandlerExecutor(handler), new HandlerExecutor(new Handler(Looper.getMainLooper())));
    }

    public Executor getWorkExecutor() {
        return workExecutor;
    }

    public Executor getUiExecutor() {
        return uiExecutor;
    }

    private static class HandlerExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(@NonNull Runnable command) {
            if (PatchProxy.isSupport(new Object[]{command}, this, changeQuickRedirect, false, 20683, new Class[]{Runnable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{command}, this, changeQuickRedirect, false, 20683, new Class[]{Runnable.class}, Void.TYPE);
            } else {
                // post queues the command and returns at once; commands run later on the handler's
                // looper thread, in the order posted.
                handler.post(command);
            }
        }
    }
}
