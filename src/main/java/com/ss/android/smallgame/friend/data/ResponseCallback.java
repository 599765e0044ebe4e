/*
 * Two-outcome callback that gets a status code with typed data on success, or a status code with a
 * reason string on failure.
 */
package com.ss.android.smallgame.friend.data;

public interface ResponseCallback<T> {
    void onSuccess(int statusCode, T data);

    void onFailed(int statusCode, String reason);
}
