/*
 * Binds a game-type system message into a recycled list row. The constructor caches the avatar,
 * cover, game icon, name, title and time views, and bindData fills them from a SystemMessageBean.
 * Whether the time label shows depends on the previous message the caller passes in, so rows are
 * compared pairwise in list order. Taps on the cover image, not on the whole row, go to the click
 * listener given at construction.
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

public class SystemGameMessageHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callback; when it is null, cover taps do nothing.
     */
    SystemMessageAdapter.SystemMessageClickListener mListener;
    AsyncImageView mIvCover;
    AsyncImageView mIvGameIcon;
    AsyncImageView mIvHead;
    TextView mTvGameName;
    TextView mTvTitle;
    TextView mTvTime;

    public SystemGameMessageHolder(View view, SystemMessageAdapter.SystemMessageClickListener listener) {
        super(view);
        this.mIvHead = view.findViewById(R.id.im_system_item_head);
        this.mTvTitle = view.findViewById(R.id.im_system_item_content);
        this.mIvCover = view.findViewById(R.id.im_system_item_cover);
        this.mIvGameIcon = view.findViewById(R.id.im_system_item_gameicon);
        this.mTvGameName = view.findViewById(R.id.im_system_item_gamename);
        this.mTvTime = view.findViewById(R.id.im_system_item_time);
        this.mListener = listener;
    }

    public void bindData(final SystemMessageBean bean, SystemMessageBean preBean) {
        // Robust hot-patch gate: when an installed patch supports this method, the patch runs
        // instead and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17473, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean, preBean}, this, changeQuickRedirect, false, 17473, new Class[]{SystemMessageBean.class, SystemMessageBean.class}, Void.TYPE);
            return;
        }
        this.mIvHead.setUrl(bean.getAvatar_url());
        this.mTvTitle.setText(bean.getText_msg());
        this.mIvCover.setUrl(bean.getImage_url());
        this.mIvGameIcon.setUrl(bean.getGame_icon_url());
        this.mTvGameName.setText(bean.getTitle());
        // With no previous message (the first row) the time always shows. Otherwise it shows only
        // when this message is at least 300000 after the previous one: a gap of 200000 hides it
        // and a gap of 300000 shows it.
        if (preBean == null) {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        } else if (bean.getTimeMillis() - preBean.getTimeMillis() < 300000) {
            this.mTvTime.setVisibility(View.GONE);
        } else {
            this.mTvTime.setText(DateUtil.formatChatTime(bean.getTimeMillis()));
            this.mTvTime.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a recycled holder reports the bean it shows now,
        // captured through the final parameter.
        this.mIvCover.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17474, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17474, new Class[]{View.class}, Void.TYPE);
                } else if (SystemGameMessageHolder.this.mListener != null) {
                    SystemGameMessageHolder.this.mListener.itemClick(bean);
                }
            }
        });
    }
}
