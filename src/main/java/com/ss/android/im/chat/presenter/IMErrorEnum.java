/*
 * Integer error codes for chat messages. Values 40 and 41 are the two sending-too-fast cases.
 */
package com.ss.android.im.chat.presenter;

public class IMErrorEnum {
    public interface ERROR_CODE {
        public static final int NOT_SUPPORT_MESSAGE = 10;
        public static final int CONTENT_NOT_APPROVED = 20;
        public static final int NOT_FRIENDS = 30;
        public static final int SEND_MESSAGE_TOO_FAST = 40;
        public static final int SEND_INVITE_MESSAGE_TOO_FAST = 41;
    }
}
