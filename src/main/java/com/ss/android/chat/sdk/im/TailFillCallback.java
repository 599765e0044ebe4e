/*
 * Completes a history query whose local rows were contiguous but fewer than the limit. The fetch
 * continued from the last kept local message. Fetched messages that pass the visibility filter are
 * appended after the local ones until the owner's limit is reached. The combined list is then
 * reported to IMsgObserver observers.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;

import java.util.List;

public class TailFillCallback implements RangeMessageFetcher.RangeMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HistoryQueryCallback owner;
    /**
     * Already holds between 1 and limit-1 local messages when this callback is created.
     */
    final List messages;

    TailFillCallback(
            HistoryQueryCallback owner,
            List messages) {
        this.owner = owner;
        this.messages = messages;
    }
    @Override
    public void onMessages(List<ChatMessage> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13865,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13865,
                    new Class[]{List.class}, void.class);
            return;
        }
        if (result != null && result.size() > 0) {
            for (ChatMessage msg : result) {
                // With limit 20 and 12 local messages, at most 8 fetched messages are added.
                if (messages.size() == owner.limit) {
                    break;
                }
                // Same filter as the local pass: isShow 0 and svrStatus 0.
                if (msg.getIsShow() == 0 &&
                        msg.getSvrStatus() == 0) {
                    messages.add(msg);
                }
            }
        }
        // 通知到用户
        IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                owner.conversationId,
                messages
        );
    }
}
