// Stand-in for the maker's retrofit fork: one service call run through OkHttp.
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class OkHttpCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "retrofit-call");
        t.setDaemon(true);
        return t;
    });

    private final Retrofit retrofit;
    private final Method method;
    private final Object[] args;
    private volatile boolean executed;
    private volatile boolean canceled;
    private volatile okhttp3.Call raw;

    OkHttpCall(Retrofit retrofit, Method method, Object[] args) {
        this.retrofit = retrofit;
        this.method = method;
        this.args = args;
    }

    @Override
    public SsResponse<T> execute() throws Exception {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
        }
        if (canceled) throw new java.io.IOException("Canceled");
        raw = Retrofit.client().newCall(retrofit.buildRequest(method, args));
        okhttp3.Response response = raw.execute();
        return retrofit.parse(method, response);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        EXECUTOR.execute(() -> {
            SsResponse<T> response = null;
            Throwable error = null;
            try {
                response = execute();
            } catch (Throwable t) {
                error = t;
            }
            final SsResponse<T> r = response;
            final Throwable e = error;
            Runnable deliver = () -> {
                if (callback == null) return;
                if (e != null) {
                    callback.onFailure(OkHttpCall.this, e);
                } else {
                    callback.onResponse(OkHttpCall.this, r);
                }
            };
            Looper main = null;
            try {
                main = Looper.getMainLooper();
            } catch (Throwable ignored) {
            }
            if (main != null) {
                new Handler(main).post(deliver);
            } else {
                deliver.run();
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call c = raw;
        if (c != null) c.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new OkHttpCall<>(retrofit, method, args);
    }
}
