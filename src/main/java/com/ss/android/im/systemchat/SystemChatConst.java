/*
 * Holds shared string constants: a service base URL and a key name.
 */
package com.ss.android.im.systemchat;

public class SystemChatConst {
    public final static String SYSTEM_CHAT_BASEURL = "https://game.service.example/";
    public static final java.lang.String WELCOME_TIME = "welcome_time";

}
