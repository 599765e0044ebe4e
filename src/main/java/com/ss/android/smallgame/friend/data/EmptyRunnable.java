/*
 * A Runnable with an empty run body, created and queued by RemoveFriendCallback after a removal.
 */
package com.ss.android.smallgame.friend.data;

public class EmptyRunnable implements Runnable {
    final RemoveFriendCallback outer;

    EmptyRunnable(RemoveFriendCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
    }
}
