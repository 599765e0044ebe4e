/*
 * Contract for client authentication: initialize with the Application and SDK options, log in with
 * a LoginInfo or log out, read the current uid and device id, and receive websocket connection
 * changes.
 */
package com.ss.android.chat.client.auth;

import android.app.Application;

import com.ss.android.chat.client.IMSDKOptions;

public interface IAuthService {

    void initIMClient(Application application, IMSDKOptions options);

    void login(LoginInfo loginInfo);

    void logout();

    long getUid();

    long getDeviceId();

    void onWsConnectChanged(boolean isConnected);

}
