/*
 * Decides how to answer a history query once the local database lookup returns. It either reports
 * local rows directly or asks RangeMessageFetcher for more and leaves reporting to one of five
 * fill callbacks, all sharing one result list. Local rows are walked in order and checked for
 * index continuity against the query's starting index, and the first break triggers a fetch.
 * Messages are kept only when isShow and svrStatus are both 0, and no more than limit are
 * collected. Observers get a null list only when the result is not a List.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.group.RangeMessageFetcher;
import com.ss.android.chat.sdk.task.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class HistoryQueryCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatSdkManager manager;
    final String conversationId;
    /**
     * Starting index of the query. Row i is treated as contiguous while index minus its index is
     * at most i+1.
     */
    final long index;
    final long svrMsgId;
    /**
     * Maximum number of messages reported. It is also passed to every fetch and checked by every
     * fill callback.
     */
    final int limit;

    HistoryQueryCallback (
            ChatSdkManager manager,
            String conversationId,
            long index,
            long svrMsgId,
            int limit) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.index = index;
        this.svrMsgId = svrMsgId;
        this.limit = limit;
    }

    @Override
    public void onCallback(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13862,
                new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13862,
                    new Class[]{Object.class}, void.class);
            return;
        }

        // A result that is not a List, including null, is reported as a null list and no fetch is
        // made.
        if (!(result instanceof List<?>)) {
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                    conversationId,
                    null
            );
            return;
        }

        List<ChatMessage> messages = (List<ChatMessage>) result;

        List<ChatMessage> finalMessages = new ArrayList<ChatMessage>();

        // After the instanceof check the list is non-null, so only emptiness matters here. The
        // fetch then starts from the query's own svrMsgId and index.
        if (messages == null || messages.size() <= 0) {
            // 本地数据为空
            RangeMessageFetcher.getInstance().fetchRangeMessages(
                    conversationId,
                    svrMsgId,
                    index,
                    1,
                    limit,
                    new EmptyFillCallback(this, finalMessages));
            return;
        }

        // 遍历把所有数据从本地数据库预处理到队列
        for (int i = 0 ; i < messages.size(); ++i) {
            ChatMessage msg = messages.get(i);
            // Example: with index 100 and rows at 99, 98 and 96, rows 0 and 1 pass (1 ≤ 1, 2 ≤ 2),
            // but row 2 gives 100-96 = 4 > 3. That is a gap, so the fetch resumes from the row at
            // 98.
            if (index - msg.getIndex() > (i + 1)) {
                // 数据在本地数据库里面不连续, 消息链被破坏
                if (i - 1 < 0) {
                    // A break at the very first row leaves nothing local to build on, so the fetch
                    // starts from the query's own svrMsgId and index with an empty list.
                    RangeMessageFetcher.getInstance().fetchRangeMessages(
                            conversationId,
                            svrMsgId,
                            index,
                            1,
                            limit,
                            new StartGapFillCallback(this, finalMessages));
                    return;
                }
                // Fetches from the last row before the break. Rows kept so far stay in
                // finalMessages, and GapFillCallback appends to them.
                RangeMessageFetcher.getInstance().fetchRangeMessages(
                        conversationId,
                        messages.get(i - 1).getSvrMsgId(),
                        messages.get(i - 1).getIndex(),
                        1,
                        limit,
                        new GapFillCallback(this, finalMessages));
                return;
            }
            // Checked before adding, so at most limit messages are kept, and rows after the limit
            // are never checked for gaps.
            if (finalMessages.size() >= limit) {
                break;
            }
            if (msg.getIsShow() == 0 &&
                    msg.getSvrStatus() == 0) {
                finalMessages.add(msg);
            }
        }

        // A full list is reported directly. A partial list continues from its last kept message
        // through TailFillCallback. If every row was filtered out, the fetch restarts from the
        // query's own position through RangeFillCallback.
        if (finalMessages.size() >= limit) {
            // 通知上层
            IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(
                    conversationId,
                    finalMessages
            );
        } else if (finalMessages.size() > 0) {
            // 数据不够, 构建网络请求
            RangeMessageFetcher.getInstance().fetchRangeMessages(
                    conversationId,
                    finalMessages.get(finalMessages.size() - 1).getSvrMsgId(),
                    finalMessages.get(finalMessages.size() - 1).getIndex(),
                    1,
                    limit,
                    new TailFillCallback(this, finalMessages));
        } else {
            // Reached only when the local rows were contiguous but none passed the visibility
            // filter.
            RangeMessageFetcher.getInstance().fetchRangeMessages(
                    conversationId,
                    svrMsgId,
                    index,
                    1,
                    limit,
                    new RangeFillCallback(this, finalMessages));
        }
    }
}
