package com.ss.android.chat.sdk.queue;

import com.ss.android.chat.sdk.im.ChatSdkManager;

/**
 * Session settings every request starts from. The session id of a request is the IM token of the
 * signed-in user (empty before login).
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        String token = ChatSdkManager.getInstance().getToken();
        return token == null ? "" : token;
    }
}
