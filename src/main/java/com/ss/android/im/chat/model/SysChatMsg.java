/*
 * A system message shown in the chat, holding only a replaceable text on top of ChatMsg's id and
 * creation time.
 */
package com.ss.android.im.chat.model;

import com.meituan.robust.ChangeQuickRedirect;

public class SysChatMsg extends ChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String textContent;

    /**
     * Integer type codes for game and special system messages; apart from the one positive game
     * code, all are negative, running from -1 to -7.
     */
    public static final int CHAT_GAME_MSG = +1;
    public static final int ANONYMITY_IMPRESSION_CARD = -1;
    public static final int ANONYMITY_LIFT_REQUEST_MSG = -2;
    public static final int ANONYMITY_HAD_LIFT_MSG = -3;
    public static final int MATCH_MSG = -4;
    public static final int TASK_RAISE_MSG = -5;
    public static final int TASK_FINISH_MSG = -6;
    public static final int NEW_DONGTAI_MSG = -7;

    public SysChatMsg(long id, long creationTime, String text) {
        super(id, creationTime);

        this.textContent = text;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
