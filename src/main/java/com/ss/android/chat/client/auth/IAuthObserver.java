/*
 * Callbacks for going online, going offline with an int code, and IM events with an int code.
 */
package com.ss.android.chat.client.auth;

public interface IAuthObserver {

    void onAuthOnline();

    void onAuthOffline(int code);

    void onIMEvent(int code);
}
