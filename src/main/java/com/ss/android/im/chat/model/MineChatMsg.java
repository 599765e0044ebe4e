/*
 * Holds a message the current user sent: its text and a delivery status meant to be SENDING, FAIL
 * or SUCCESS. The three predicates compare the stored status with those constants, so a status
 * outside them makes all three return false.
 */
package com.ss.android.im.chat.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * My chat message
 */
public class MineChatMsg extends ChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String text;
    private int mStatus;

    /**
     * Status codes; neither the constructor nor setStatus checks a value against them.
     */
    public static final int SENDING = 1;
    public static final int FAIL = 2;
    public static final int SUCCESS = 3;

    public MineChatMsg(long id, long creationTime, String text, int status) {
        super(id, creationTime);

        this.text = text;
        this.mStatus = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public boolean sending() {
        return mStatus == SENDING;
    }

    public boolean failed() {
        return mStatus == FAIL;
    }

    public boolean successful() {
        return mStatus == SUCCESS;
    }
}
