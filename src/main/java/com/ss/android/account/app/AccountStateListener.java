package com.ss.android.account.app;

/**
 * Told of account changes by AccountManager2. Each listener overrides the callback it cares about:
 * onAccountRefresh after the login state was refreshed (logged in or out), onAccountStateChanged
 * with the same news, onAuthResult after a third-party authorisation or bind.
 */
public interface AccountStateListener {
    default void onAccountRefresh(boolean isFromAutoRefresh, int errorCode) {
    }

    default void onAccountStateChanged(boolean success, int code) {
    }

    default void onAuthResult(boolean success, int errorTip) {
    }
}
