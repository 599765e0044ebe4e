package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;

import java.util.List;

/**
 * Used when local rows were contiguous but none were visible. messages starts empty and is filled
 * from the query start.
 */
public class RangeFillCallback implements RangeMessageFetcher.RangeMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HistoryQueryCallback owner;
    final List messages;

    RangeFillCallback(
            HistoryQueryCallback owner,
            List messages) {
        this.owner = owner;
        this.messages = messages;
    }
    @Override
    public void onMessages(List<ChatMessage> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13866,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13866,
                    new Class[]{List.class}, void.class);
            return;
        }
        if (result != null && result.size() > 0) {
            for (ChatMessage msg : result) {
                // The cap is exactly limit, and the list is shared with the owner.
                if (messages.size() == owner.limit) {
                    break;
                }
                // Hidden or server-flagged rows are skipped, as in the local pass.
                if (msg.getIsShow() == 0 &&
                        msg.getSvrStatus() == 0) {
                    messages.add(msg);
                }
            }
        }
        // Notifies observers even for a null or empty fetch result.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                owner.conversationId,
                messages
        );
    }
}
