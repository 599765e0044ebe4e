/*
 * Binds a plain-text system message and treats the whole text as a link when it looks like a web
 * address. bindData colours the text by the isHttpUrl result and fills the avatar and time label.
 * It also installs a tap handler that calls isHttpUrl again and opens the text through UrlUtils
 * only on a match, so taps on non-URL text do nothing.
 */
package com.ss.android.im.systemchat.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.UrlUtils;
import com.ss.android.im.R;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.im.util.DateUtil;
import com.ss.android.image.AsyncImageView;

import java.util.regex.Pattern;

public class SystemTextMessageHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    AsyncImageView mIvHead;
    TextView mTvTime;
    TextView mTvTitle;

    public SystemTextMessageHolder(View view) {
        super(view);
        this.mIvHead = view.findViewById(R.id.im_system_item_head);
        this.mTvTitle = view.findViewById(R.id.im_system_item_content);
        this.mTvTime = view.findViewById(R.id.im_system_item_time);
    }

    public void bindData(final SystemMessageBean bean, SystemMessageBean preBean) {
        // Robust patch gate; the local body runs only when no patch claims this method.
        if (PatchProxy.isSupport(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17479, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17479, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE);
            return;
        }
        // Two fixed ARGB colours tell link-like text apart from ordinary text. The colour is
        // chosen again on every bind, so a recycled view does not keep the previous row's colour.
        if (isHttpUrl(bean.getText_msg())) {
            this.mTvTitle.setTextColor(-9742081);
        } else {
            this.mTvTitle.setTextColor(-12566452);
        }
        this.mTvTitle.setText(bean.getText_msg());
        this.mIvHead.setUrl(bean.getAvatar_url());
        // Same time rule as the other holders: the label shows for the first row or a gap of
        // 300000 or more, and is hidden for closer messages.
        if (preBean == null) {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        } else if (bean.getTimeMillis() - preBean.getTimeMillis() < 300000) {
            this.mTvTime.setVisibility(View.GONE);
        } else {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        }
        this.mTvTitle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17481, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17481, new Class[]{View.class}, Void.TYPE);
                } else if (SystemTextMessageHolder.this.isHttpUrl(bean.getText_msg())) {
                    UrlUtils.openUrl(SystemTextMessageHolder.this.mTvTitle.getContext(), bean.getText_msg());
                }
            }
        });
    }

    public boolean isHttpUrl(String urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, false, 17480, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, false, 17480, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // matches() requires the entire trimmed text to fit the pattern, so a URL inside a
        // sentence returns false. The pattern is compiled again on every call, and urls must be
        // non-null because trim() is called on it.
        return Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;一-龥]]+)+)?([.][a-z0-9]{0,}+|/?)".trim()).matcher(urls.trim()).matches();
    }
}
