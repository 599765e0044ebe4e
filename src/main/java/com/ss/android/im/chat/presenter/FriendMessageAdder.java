/*
 * Batches incoming friend messages so the presenter receives them in groups instead of one call
 * per arrival. add() appends each non-empty list to the shared mNewMessages buffer and, unless a
 * flush is already pending, posts mAdder with a one-second delay. When mAdder runs it passes the
 * whole buffer to presenter.addFriendMsg, resets the scheduling flag and empties the buffer. Lists
 * added during the delay join the same batch. The task runs on the looper this Handler is bound
 * to.
 */
package com.ss.android.im.chat.presenter;

import android.os.Handler;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 朋友消息添加者
 */
public class FriendMessageAdder extends Handler {

    public static ChangeQuickRedirect changeQuickRedirect;

    final ChatMsgInteractor presenter;

    /**
     * Batching window in milliseconds used by postDelayed.
     */
    private static final long delay = 1000;

    /**
     * Shared buffer that add fills and mAdder drains. It is cleared right after each hand-off.
     */
    List<ChatMessage> mNewMessages = new ArrayList<ChatMessage>();

    /**
     * 标记定时任务是否已经创建了
     */
    boolean scheduling = false;

    private Runnable mAdder = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17068, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17068, new Class[0], Void.TYPE);
                return;
            }
            // With no presenter the batch is still cleared below, so those messages are dropped.
            if (FriendMessageAdder.this.presenter != null) {
                FriendMessageAdder.this.presenter.addFriendMsg(FriendMessageAdder.this.mNewMessages);
            }
            // Resetting the flag lets the next add schedule a fresh flush.
            FriendMessageAdder.this.scheduling = false;
            FriendMessageAdder.this.mNewMessages.clear();
        }
    };

    FriendMessageAdder(ChatMsgInteractor presenter) {
        this.presenter = presenter;
    }

    /**
     * 定时任务
     */
    private void notifyDisplayMessageIfNeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17066, new Class[0], Void.TYPE);
            return;
        }
        // Only one task is pending at a time. For example, adds at 0 ms and 400 ms are both
        // delivered by the single flush at 1000 ms.
        if (!scheduling) {
            scheduling = true;
            postDelayed(mAdder, delay);
        }
    }

    public void add(List<ChatMessage> newMessages) {
        if (PatchProxy.isSupport(new Object[]{newMessages}, this, changeQuickRedirect, false, 17067, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newMessages}, this, changeQuickRedirect, false, 17067, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Empty input adds nothing and never starts a flush.
        if (CollectionUtils.isEmpty(newMessages)) {
            return;
        }
        mNewMessages.addAll(newMessages);
        notifyDisplayMessageIfNeed();
    }
}
