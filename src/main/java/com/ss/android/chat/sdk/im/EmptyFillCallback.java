/*
 * Finishes a history query after HistoryQueryCallback found no local messages and fetched a batch
 * from the network. It copies visible messages from the fetched batch into the list the owner
 * created, stopping at the owner's limit. It then always reports that list to IMsgObserver
 * observers under the owner's conversation id.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;

import java.util.List;

/**
 *  本地数据为空, 从网络拉取一批历史消息
 */
public class EmptyFillCallback implements RangeMessageFetcher.RangeMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HistoryQueryCallback owner;
    /**
     * The list allocated by the owning HistoryQueryCallback; it is filled in place and handed to
     * observers as is.
     */
    final List messages;

    EmptyFillCallback(
            HistoryQueryCallback owner,
            List messages) {
        this.owner = owner;
        this.messages = messages;
    }
    @Override
    public void onMessages(List<ChatMessage> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13867,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13867,
                    new Class[]{List.class}, void.class);
            return;
        }
        if (result != null && result.size() > 0) {
            for (ChatMessage msg : result) {
                // Checked before each add, so the list never grows past limit. For example, with
                // limit 20 and 20 messages already held, the loop stops at once.
                if (messages.size() == owner.limit) {
                    break;
                }
                // Keeps only messages whose isShow and svrStatus are both 0, the same filter the
                // owner applies to local rows.
                if (msg.getIsShow() == 0 &&
                        msg.getSvrStatus() == 0) {
                    messages.add(msg);
                }
            }
        }
        // Runs even for a null or empty fetch, so the query always completes, possibly with an
        // empty list.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                owner.conversationId,
                messages
        );
    }
}
