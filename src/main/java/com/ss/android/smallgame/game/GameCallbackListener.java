/*
 * Callbacks for match and game events: cancel, readiness, incoming messages, retry and errors.
 */
package com.ss.android.smallgame.game;

public interface GameCallbackListener {
    void onCancel();

    void onMatchReady(boolean ready);

    void onMessage(String message);

    void onRetry();

    void showError(String error);
}
