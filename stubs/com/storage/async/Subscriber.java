// Stand-in for com.storage.async.Subscriber (the mini-app host's small async library): receives the
// result of an Observable, or the Throwable its job threw.
package com.storage.async;

public interface Subscriber<T> {
    void onSuccess(T result);

    void onError(Throwable error);

    /**
     * Base class the callers extend; both callbacks must be given.
     */
    abstract class ResultableSubscriber<T> implements Subscriber<T> {
        public ResultableSubscriber() {
        }
    }
}
