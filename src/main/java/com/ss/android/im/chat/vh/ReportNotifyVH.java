/*
 * Shows a report notice in the chat list as one tappable line of text whose final two characters
 * get a colored span. Taps on that text go to the holder's message callback along with the uid of
 * the bound message. The view lookup and the listener are set up once in the constructor, while
 * bind runs for every message the holder displays.
 */
package com.ss.android.im.chat.vh;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ReportNotifyMsg;

public class ReportNotifyVH extends ChatMsgVH<ReportNotifyMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView textView;

    public ReportNotifyVH(final View view) {
        super(view);
        this.textView = view.findViewById(R.id.text_content);
        // The listener calls getData() at tap time, not when it is attached, so a holder reused
        // for another message reports that message's uid without any new wiring.
        this.textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17234, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17234, new Class[]{View.class}, Void.TYPE);
                } else {
                    ReportNotifyVH.this.mMessageItemCallback.onSystemMessageClick(getData().uid);
                }
            }
        });
    }

    @Override // com.ss.android.im.chat.vh.ChatMsgVH
    public void bind(ReportNotifyMsg reportNotifyMsg) {
        if (PatchProxy.isSupport(new Object[]{reportNotifyMsg}, this, changeQuickRedirect, false, 17233, new Class[]{ReportNotifyMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportNotifyMsg}, this, changeQuickRedirect, false, 17233, new Class[]{ReportNotifyMsg.class}, Void.TYPE);
            return;
        }
        super.bind(reportNotifyMsg);
        String textContent = reportNotifyMsg.getTextContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(textContent);
        // Highlight the last two characters of the notice
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-9742081), textContent.length() - 2, textContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textView.setText(spannableStringBuilder);
    }
}
