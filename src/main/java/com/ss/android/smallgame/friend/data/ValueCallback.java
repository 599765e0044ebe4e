/*
 * Single-method callback that receives one value of type P.
 */
package com.ss.android.smallgame.friend.data;

public interface ValueCallback<P> {
    void onValue(P result);
}
