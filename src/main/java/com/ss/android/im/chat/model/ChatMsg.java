package com.ss.android.im.chat.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Represent a chat message. It should provide enough field to sort the records in the special
 * conversation by id.
 */
public class ChatMsg {
    /**
     * Equality and hash use only id, so two messages with the same id match even if their times
     * differ.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // some message are displayed rather than numbly existed, their time stamp need to be shown
    // on the screen.
    public static final long TIME_STAMP_VISIBILITY_THREHOLD = 2 * 60 * 1000L;

    private long id;
    private long creationTime;

    public ChatMsg(long id, long creationTime) {
        this.id = id;
        this.creationTime = creationTime;
    }

    public long getClientMsgId() {
        return id;
    }

    public void setClientMsgId(long id) {
        this.id = id;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatMsg &&
                (this == o || ((ChatMsg) o).id == id);
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits are kept. Ids that differ only in higher bits share a hash, which
        // equals still tells apart.
        return (int) id;
    }
}
