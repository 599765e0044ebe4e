// Stand-in for the maker's retrofit fork (com.bytedance.retrofit2): a request that runs once,
// at once (execute) or on a worker thread with the answer on the main thread (enqueue).
package com.bytedance.retrofit2;

public interface Call<T> extends Cloneable {
    SsResponse<T> execute() throws Exception;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();
}
