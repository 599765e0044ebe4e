/*
 * Completes a history query whose first local row already broke the index chain. The shared list
 * is still empty when the fetch starts. Fetched messages that pass the visibility filter are added
 * until the owner's limit is reached. The list, empty or not, is then reported to IMsgObserver
 * observers.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;

import java.util.List;

public class StartGapFillCallback implements RangeMessageFetcher.RangeMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HistoryQueryCallback owner;
    /**
     * The owner's result list; empty when this callback is created, since the break was found
     * before any row was kept.
     */
    final List messages;

    StartGapFillCallback(
            HistoryQueryCallback owner,
            List messages) {
        this.owner = owner;
        this.messages = messages;
    }
    @Override
    public void onMessages(List<ChatMessage> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13863,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13863,
                    new Class[]{List.class}, void.class);
            return;
        }
        if (result != null && result.size() > 0) {
            for (ChatMessage msg : result) {
                // The size is compared before each add, so the list stops at exactly limit
                // entries.
                if (messages.size() == owner.limit) {
                    break;
                }
                // Applies the owner's visibility filter: isShow 0 and svrStatus 0.
                if (msg.getIsShow() == 0 &&
                        msg.getSvrStatus() == 0) {
                    messages.add(msg);
                }
            }
        }

        // Always notifies, so a failed or empty fetch still ends the query.
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                owner.conversationId,
                messages
        );
    }
}
