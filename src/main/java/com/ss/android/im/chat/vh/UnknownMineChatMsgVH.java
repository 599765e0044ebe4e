/*
 * Renders the user's own message of a type the chat cannot display: the usual own-message layout
 * is bound, then its text is replaced with a fixed not-supported string.
 */
package com.ss.android.im.chat.vh;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineChatMsg;

public class UnknownMineChatMsgVH extends MineMsgVH {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field initializers run after super(view) returns, so the string is read once per holder.
     */
    private String content = getContext().getString(R.string.chat_not_support);

    public UnknownMineChatMsgVH(View view) {
        super(view);
    }

    @Override
    public void bind(MineChatMsg mineChatMsg) {
        if (PatchProxy.isSupport(new Object[]{mineChatMsg}, this, changeQuickRedirect, false, 17238, new Class[]{MineChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mineChatMsg}, this, changeQuickRedirect, false, 17238, new Class[]{MineChatMsg.class}, Void.TYPE);
            return;
        }
        super.bind(mineChatMsg);
        // Runs after super.bind so it overwrites the text the base class set.
        this.textContent.setText(this.content);
    }
}
