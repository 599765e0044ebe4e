/*
 * Listener that receives either a typed result or an error message string.
 */
package com.ss.android.smallgame.friend.data;

public interface ResultListener<T> {
    void onResult(T data);

    void onError(String errMsg);
}
