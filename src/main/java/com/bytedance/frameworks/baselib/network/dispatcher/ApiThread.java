package com.bytedance.frameworks.baselib.network.dispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An API call run off the main thread: subclasses put the request in run(), and start() hands it
 * to the dispatcher's background threads.
 */
public abstract class ApiThread implements IRequest {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ApiThread-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private final String name;
    private final Priority priority;
    private volatile boolean canceled;

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority != null ? priority : Priority.NORMAL;
    }

    public String getName() {
        return name;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Queues run() on a background thread, unless cancelled first. */
    public void start() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    ApiThread.this.run();
                }
            }
        });
    }
}
