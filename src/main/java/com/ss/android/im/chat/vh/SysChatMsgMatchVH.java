/*
 * Shows a match-card system message in the chat list. It fills two avatars, one from the message's
 * uid and one from the current account id in GameAccountManager, sets the tips text, and makes the
 * whole row open the message's link when tapped. The constructor binds the annotated fields to the
 * row's views and applies the theme; bind must then run for each message before the row shows its
 * content.
 */
package com.ss.android.im.chat.vh;

import com.ss.android.im.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.chat.model.SysChatMsgMatch;
import com.ss.android.newmedia.util.UrlUtils;

import org.json.JSONObject;

public class SysChatMsgMatchVH extends ChatMsgVH<SysChatMsgMatch> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ButterKnife.bind in the constructor fills these three fields, and the matching view
     * binding's unbind clears them again.
     */
    @BindView(R.id.my_avatar_view)
    ChatAvatarView mMyAvatarView;
    @BindView(R.id.opposite_avatar_view)
    ChatAvatarView mOppositeAvatarView;
    @BindView(R.id.text_matching_percent)
    TextView mTextMatchingPercent;

    public SysChatMsgMatchVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
        refreshTheme();
    }

    public void bind(final SysChatMsgMatch match) {
        if (PatchProxy.isSupport(new Object[]{match}, this, changeQuickRedirect, false, 16857, new Class[]{SysChatMsgMatch.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{match}, this, changeQuickRedirect, false, 16857, new Class[]{SysChatMsgMatch.class}, Void.TYPE);
            return;
        }
        // The base class binds first. If the message or its data is null, nothing more happens
        // here, so the avatars, text and click listener keep whatever they held before.
        super.bind(match);
        if (match != null && match.mData != null) {
            this.mOppositeAvatarView.bindUser(match.mData.uid);
            this.mMyAvatarView.bindUser(GameAccountManager.getInstance().getUserId());
            this.mTextMatchingPercent.setText(match.mData.tips);
            // The listener keeps the message passed to this call. Each tap logs match_card_click,
            // then opens open_url with the holder's context only when that string is non-empty; a
            // null or empty link skips the navigation.
            this.itemView.setOnClickListener(new ClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16859, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16859, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    EventLogger.logEvent("match_card_click", (JSONObject) null);
                    if (!TextUtils.isEmpty(match.mData.open_url)) {
                        UrlUtils.openUrl(SysChatMsgMatchVH.this.getContext(), match.mData.open_url);
                    }
                }
            });
        }
    }

    /**
     * This adds nothing beyond the base theme refresh unless a patch takes over the call.
     */
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16858, new Class[0], Void.TYPE);
        } else {
            super.refreshTheme();
        }
    }
}
