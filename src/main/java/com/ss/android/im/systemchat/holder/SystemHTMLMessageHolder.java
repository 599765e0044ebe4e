/*
 * Binds a system message shown as a background image with title and detail text into a recycled
 * list row, using the same pairwise time-label rule as the other holders. The constructor looks up
 * the views once and keeps the click listener. bindData fills the views from the current
 * SystemMessageBean and the one before it, and makes the whole row clickable.
 */
package com.ss.android.im.systemchat.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.systemchat.SystemMessageAdapter;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.im.util.DateUtil;
import com.ss.android.image.AsyncImageView;

public class SystemHTMLMessageHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    AsyncImageView mIvBg;
    /**
     * May be null; row taps are then ignored.
     */
    SystemMessageAdapter.SystemMessageClickListener mListener;
    TextView mTvContent;
    TextView mTvTime;
    TextView mTvTitle;

    public SystemHTMLMessageHolder(View view, SystemMessageAdapter.SystemMessageClickListener listener) {
        super(view);
        this.mIvBg = view.findViewById(R.id.im_system_item_bg);
        this.mTvTitle = view.findViewById(R.id.im_system_item_title);
        this.mTvContent = view.findViewById(R.id.im_system_item_detail);
        this.mTvTime = view.findViewById(R.id.im_system_item_time);
        this.mListener = listener;
    }

    public void bindData(final SystemMessageBean bean, SystemMessageBean preBean) {
        // Robust patch gate; a patched implementation replaces the rest of this method.
        if (PatchProxy.isSupport(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17475, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17475, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE);
            return;
        }
        this.mIvBg.setUrl(bean.getImage_url());
        this.mTvTitle.setText(bean.getTitle());
        this.mTvContent.setText(bean.getText_msg());
        // The previous bean decides the time label. If there is none, the label shows. A gap under
        // 300000 hides it, and a gap of 300000 or more shows it again, so a cluster of close
        // messages carries one timestamp.
        if (preBean == null) {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        } else if (bean.getTimeMillis() - preBean.getTimeMillis() < 300000) {
            this.mTvTime.setVisibility(View.GONE);
        } else {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        }
        // Unlike the game holder, the whole item view is the tap target. Rebinding replaces the
        // old listener, so the captured bean stays current.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17476, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17476, new Class[]{View.class}, Void.TYPE);
                } else if (SystemHTMLMessageHolder.this.mListener != null) {
                    SystemHTMLMessageHolder.this.mListener.itemClick(bean);
                }
            }
        });
    }
}
