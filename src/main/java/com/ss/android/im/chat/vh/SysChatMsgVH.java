/*
 * Shows a system message as a plain line of text. The constructor finds the text view and applies
 * the theme once, and bind writes each message's text into it after the base class has bound the
 * message.
 */
package com.ss.android.im.chat.vh;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsg;

public class SysChatMsgVH extends ChatMsgVH<SysChatMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView textView;

    public SysChatMsgVH(View view) {
        super(view);
        this.textView = view.findViewById(R.id.text_content);
        // The theme runs right after the text view is found, so a new holder is styled before its
        // first bind.
        refreshTheme();
    }

    @Override // com.ss.android.im.chat.vh.ChatMsgVH
    public void bind(SysChatMsg sysChatMsg) {
        if (PatchProxy.isSupport(new Object[]{sysChatMsg}, this, changeQuickRedirect, false, 17235, new Class[]{SysChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sysChatMsg}, this, changeQuickRedirect, false, 17235, new Class[]{SysChatMsg.class}, Void.TYPE);
            return;
        }
        super.bind(sysChatMsg);
        this.textView.setText(sysChatMsg.getTextContent());
    }

    @Override // com.ss.android.im.chat.vh.ChatMsgVH
    public void refreshTheme() {
        // When no PatchProxy redirect exists, this only defers to the base class's theme handling.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17236, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17236, new Class[0], Void.TYPE);
        } else {
            super.refreshTheme();
        }
    }
}
