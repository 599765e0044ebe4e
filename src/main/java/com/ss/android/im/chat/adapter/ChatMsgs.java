/*
 * ChatMsg collection built on SetList that adds a lookup from a client message id to its position
 * in the inherited orderedItems list.
 */
package com.ss.android.im.chat.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.util.SetList;

public class ChatMsgs extends SetList<ChatMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int refreshMsg(long msgId) {
        if (PatchProxy.isSupport(new Object[]{new Long(msgId)}, this, changeQuickRedirect, false, 16812, new Class[]{Long.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Long(msgId)}, this, changeQuickRedirect, false, 16812, new Class[]{Long.TYPE}, Integer.TYPE);
        }
        // Linear scan that returns the first matching index, or -1 when the list is empty or holds
        // no match; e.g. ids [5, 9, 12] with msgId 9 give 1.
        if (size() > 0) {
            int count = orderedItems.size();
            for (int index = 0; index < count; index++) {
                if (orderedItems.get(index).getClientMsgId() == msgId) {
                    return index;
                }
            }
        }
        return -1;
    }
}
