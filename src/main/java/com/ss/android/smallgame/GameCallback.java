/*
 * Contract through which a game session pushes data, events, progress, status, lifecycle changes,
 * warnings and errors to its host, and obtains the host's session id.
 */
package com.ss.android.smallgame;

import android.os.Bundle;

import org.json.JSONObject;

public interface GameCallback {
    void onBinaryData(byte[] data, JSONObject extra);

    void onClose();

    void onError(String message);

    void onEventWithBundle(String event, Bundle params);

    void onJsonData(JSONObject data);

    void onAction(String action);

    void onProgress(int current, int total);

    void onResult(JSONObject result);

    void onGameStart();

    void onStatusChanged(int status);

    void onGameStop();

    void onWarning(String message);

    String getSessionId();
}
