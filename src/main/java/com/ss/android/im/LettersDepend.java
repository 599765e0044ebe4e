package com.ss.android.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.IMsgService;

/**
 * The private-letter list: asks the IM SDK for the session list once the user is online; the
 * answer reaches MessageHelper.onSessionQuery, which keeps the unread counts (LettersCountDepend).
 */
public class LettersDepend {
    private static volatile LettersDepend sInstance;

    public static LettersDepend inst() {
        if (sInstance == null) {
            synchronized (LettersDepend.class) {
                if (sInstance == null) {
                    sInstance = new LettersDepend();
                }
            }
        }
        return sInstance;
    }

    public void queryList() {
        IMsgService service = IMClient.getService(IMsgService.class);
        if (service != null) {
            service.querySessionList();
        }
    }
}
