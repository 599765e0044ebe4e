package com.bytedance.frameworks.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on {@link BackgroundExecutor} and reports on the main thread:
 * onStart before the work, onUpdate for each publishProgress, then onFinish with the result, or
 * onCancel instead when the task was cancelled. cancel() calls onCancelled at once on the
 * cancelling thread, so a task can abort what it is waiting on.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static Handler sMainHandler;

    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicBoolean started = new AtomicBoolean();
    private volatile boolean finished;

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public abstract Result doInBackground(Params... params);

    public void onStart() {
    }

    /**
     * Receives the array given to publishProgress (its runtime type is the Progress array).
     */
    public void onUpdate(Object[] values) {
    }

    public void onFinish(Result result) {
    }

    public void onCancel() {
    }

    public void onCancelled() {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                onStart();
                BackgroundExecutor.getInstance().execute(new ThreadTask() {
                    @Override
                    public void run() {
                        Result result = null;
                        try {
                            if (!isCancelled()) {
                                result = doInBackground(params);
                            }
                        } finally {
                            final Result r = result;
                            mainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    finished = true;
                                    if (isCancelled()) {
                                        onCancel();
                                    } else {
                                        onFinish(r);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        return this;
    }

    @SafeVarargs
    public final void publishProgress(final Progress... values) {
        if (isCancelled()) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled()) {
                    onUpdate((Object[]) values);
                }
            }
        });
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (finished || !cancelled.compareAndSet(false, true)) {
            return false;
        }
        onCancelled();
        return true;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler().post(r);
        }
    }
}
