package com.ss.android.common.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads data for keys on background threads and hands each result to the callback on the main
 * thread. At most maxTasks loads wait at a time (the oldest waiting one is dropped); a paused
 * loader starts no new loads until resumed, and a stopped one delivers nothing more.
 */
public class AsyncLoader<K, P, A, B, R> {

    /** doInBackground runs on a worker thread, onLoaded on the main thread. */
    public interface Callback<K, P, A, B, R> {
        R doInBackground(K key, P param, A extra);

        void onLoaded(K key, P param, A extra, B extra2, R result);
    }

    private final int maxTasks;
    private final ExecutorService executor;
    private final Callback<K, P, A, B, R> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Deque<Runnable> waiting = new ArrayDeque<>();
    private boolean paused;
    private volatile boolean stopped;

    public AsyncLoader(int maxTasks, int threadCount, Callback<K, P, A, B, R> callback) {
        this.maxTasks = Math.max(1, maxTasks);
        this.executor = new ThreadPoolExecutor(Math.max(1, threadCount), Math.max(1, threadCount),
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(this.maxTasks),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        this.callback = callback;
    }

    public synchronized void loadData(final K key, final P param, final A extra, final B extra2) {
        if (stopped) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final R result = callback.doInBackground(key, param, extra);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopped) {
                            callback.onLoaded(key, param, extra, extra2, result);
                        }
                    }
                });
            }
        };
        if (paused) {
            if (waiting.size() >= maxTasks) {
                waiting.pollFirst();
            }
            waiting.addLast(task);
        } else {
            executor.execute(task);
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        while (!waiting.isEmpty() && !stopped) {
            executor.execute(waiting.pollFirst());
        }
    }

    public synchronized void stop() {
        stopped = true;
        waiting.clear();
        executor.shutdown();
    }
}
