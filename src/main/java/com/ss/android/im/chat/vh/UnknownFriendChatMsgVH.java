/*
 * Renders a friend's message of a type the chat cannot display: the usual friend layout is bound,
 * then its text is replaced with a fixed not-supported string.
 */
package com.ss.android.im.chat.vh;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendChatMsg;

public class UnknownFriendChatMsgVH extends FriendChatMsgVH {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field initializers run after super(view) returns, so the string is read once per holder.
     */
    private String content = getContext().getString(R.string.chat_not_support);

    public UnknownFriendChatMsgVH(View view) {
        super(view);
    }

    @Override
    public void bind(FriendChatMsg friendChatMsg) {
        if (PatchProxy.isSupport(new Object[]{friendChatMsg}, this, changeQuickRedirect, false, 17237, new Class[]{FriendChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendChatMsg}, this, changeQuickRedirect, false, 17237, new Class[]{FriendChatMsg.class}, Void.TYPE);
            return;
        }
        super.bind(friendChatMsg);
        // Runs after super.bind so it overwrites whatever text the base class set.
        this.textContent.setText(this.content);
    }
}
