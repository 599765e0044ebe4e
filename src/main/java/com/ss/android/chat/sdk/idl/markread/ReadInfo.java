/*
 * Read-only pair of a conversation id and the message index read up to. It is the input of
 * mark-read requests and the output of parsed read responses.
 */
package com.ss.android.chat.sdk.idl.markread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 已读确认信息
 */
public class ReadInfo {
    private String conversationId; // 会话id
    private long index; // 已读到的消息index

    public ReadInfo(String conversationId, long index) {
        this.conversationId = conversationId;
        this.index = index;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getIndex() {
        return index;
    }

    @Override public String toString()
    {
        // Unpatched, this prints for example ReadInfo{conversationId='c1', index=42}.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13761, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13761, new Class[0], String.class) : "ReadInfo{conversationId=\'" + this.conversationId + '\'' + ", index=" + this.index + '}';
    }

    public static ChangeQuickRedirect patchRedirect;
}
