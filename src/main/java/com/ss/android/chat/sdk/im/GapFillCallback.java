/*
 * Completes a history query after HistoryQueryCallback found a break in the local message chain
 * partway through. In that case it fetched from the last contiguous local row. Messages kept
 * before the break are already in the shared list, and fetched messages are appended after them up
 * to the owner's limit. Observers are then told once with the whole list.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;

import java.util.List;

public class GapFillCallback implements RangeMessageFetcher.RangeMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HistoryQueryCallback owner;
    /**
     * Shared with the owner; it already holds the filtered local messages that came before the
     * gap.
     */
    final List messages;

    GapFillCallback(
            HistoryQueryCallback owner,
            List messages) {
        this.owner = owner;
        this.messages = messages;
    }
    @Override
    public void onMessages(List<ChatMessage> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13864,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13864,
                    new Class[]{List.class}, void.class);
            return;
        }
        if (result != null && result.size() > 0) {
            for (ChatMessage msg : result) {
                // Because local messages are already counted, fewer fetched ones fit. With limit
                // 20 and 15 held, at most 5 are added.
                if (messages.size() == owner.limit) {
                    break;
                }
                // Same visibility filter as the local pass: isShow 0 and svrStatus 0.
                if (msg.getIsShow() == 0 &&
                        msg.getSvrStatus() == 0) {
                    messages.add(msg);
                }
            }
        }
        // Reports even when the fetch returned nothing, so the caller still receives the local
        // part.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                owner.conversationId,
                messages
        );
    }
}
