package com.ss.android.im.vh;

import android.content.DialogInterface;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.common.im.MineTagView;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.lite.startup.AnonymousIdManager;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.im.ChatDraftManager;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.util.ChatMessageUtil;
import com.ss.android.im.util.DateUtil;
import com.ss.android.theme.NightModeHelper;

import java.util.List;

/**
 * One row of the message session list. It binds a SessionChatData to title, brief, time, unread
 * badge and avatar, and handles tap and long press.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;
    private LettersIndexer mLettersIndexer;
    private RelativeLayout mLayout;
    private TextView mUserTitleTxt;
    private TextView mUserBriefTxt;
    private TextView mTimeTxt;
    private MineTagView mTagView;
    private TextView mExtraInfo;
    private ChatAvatarView mAvatarView;

    public MessageViewHolder(View view) {
        super(view);
        this.mContext = view.getContext();
        this.mLettersIndexer = LettersIndexer.inst(this.mContext);
        this.mLayout = view.findViewById(R.id.layout_message_vholder);
        this.mUserTitleTxt = view.findViewById(R.id.txt_user_title);
        this.mUserBriefTxt = view.findViewById(R.id.txt_user_brief);
        this.mTimeTxt = view.findViewById(R.id.txt_timestamp);
        this.mTagView = view.findViewById(R.id.tag_view_message);
        this.mExtraInfo = view.findViewById(R.id.txt_extra_info);
        this.mAvatarView = view.findViewById(R.id.user_avatar_view);
    }

    /**
     * sessionChatData, its lastChatMsg and the opposite id must be non-null. When isClearCount is
     * true the unread badge is hidden whatever the count is.
     */
    public void setContent(boolean isClearCount, SessionChatData sessionChatData) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isClearCount ? (byte) 1 : (byte) 0), sessionChatData}, this, changeQuickRedirect, false, 17544, new Class[]{Boolean.TYPE, SessionChatData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isClearCount ? (byte) 1 : (byte) 0), sessionChatData}, this, changeQuickRedirect, false, 17544, new Class[]{Boolean.TYPE, SessionChatData.class}, Void.TYPE);
            return;
        }
        setBrief(sessionChatData, this.mUserBriefTxt);
        final ChatMessage chatMessage = sessionChatData.lastChatMsg;
        String avatarUrl = "";
        // ids starting with "g" belong to anonymous chats
        if (chatMessage.getOppositeId().startsWith("g")) {
            this.mExtraInfo.setVisibility(View.VISIBLE);
            // When our own message is last, the title uses the anonymous number for this id and a
            // bundled drawable is shown. Otherwise the creator's name and avatar are looked up.
            if (chatMessage.isSelf()) {
                this.mExtraInfo.setText("对方匿名中");
                this.mUserTitleTxt.setText("匿名聊天" + String.valueOf(AnonymousIdManager.getInstance(this.mContext).getAnonymousNum(chatMessage.getOppositeId())));
                this.mAvatarView.setImageURI(Uri.parse("res://" + this.mAvatarView.getContext().getPackageName() + "/" + R.drawable.somebod_doudou));
            } else {
                this.mExtraInfo.setText("你匿名中");
                UserModel userModel = LettersIndexer.inst(this.mContext).query(sessionChatData.creator);
                // When the lookup fails, title and avatar are left as they were.
                if (userModel != null) {
                    this.mUserTitleTxt.setText(userModel.getUserName());
                    this.mAvatarView.setAvatarUrl(userModel.getAvatarUrl());
                }
            }
        } else {
            // With View.GONE the extra info takes no space.
            this.mExtraInfo.setVisibility(View.GONE);
        }
        int i = sessionChatData.dataType;
        UserInfoModel userInfoModel = null;
        // Only dataType 0 resolves a user. The result is cached on sessionChatData so later binds
        // skip the query.
        if (i == 0) {
            if (sessionChatData.userModel == null) {
                try {
                    // Non-numeric ids throw here and are caught. For example, "g12" leaves
                    // userModel null and falls through to the avatar fallbacks.
                    sessionChatData.userModel = this.mLettersIndexer.query(Long.parseLong(sessionChatData.lastChatMsg.getOppositeId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sessionChatData.userModel != null) {
                userInfoModel = sessionChatData.userModel.convertUserInfoModel();
                avatarUrl = sessionChatData.userModel.getAvatarUrl();
                this.mUserTitleTxt.setText(sessionChatData.userModel.getUserName());
            }
            // Avatar priority: the user info's URL, then the raw URL cropped, then the
            // bg_anonymous_avatar_male drawable centred inside.
            if (userInfoModel != null) {
                this.mAvatarView.setAvatarUrl(userInfoModel.getAvatarUrl());
                if (userInfoModel.isVerifiedViewVisible()) {
                }
            } else if (!TextUtils.isEmpty(avatarUrl)) {
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.mAvatarView.getResources()).setOverlays((List) null).build();
                this.mAvatarView.setHierarchy(hierarchy);
                this.mAvatarView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                this.mAvatarView.setAvatarUrl(avatarUrl);
            } else {
                GenericDraweeHierarchy hierarchy2 = new GenericDraweeHierarchyBuilder(this.mAvatarView.getResources()).setBackground(this.mAvatarView.getResources().getDrawable(R.drawable.bg_anonymous_avatar_male)).build();
                this.mAvatarView.setHierarchy(hierarchy2);
                this.mAvatarView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            }
        }
        this.mTimeTxt.setText(DateUtil.formatTime(chatMessage.getCreateTime()));
        if (isClearCount) {
            // View.INVISIBLE hides the badge but keeps its space in the row.
            UIUtils2.setViewVisibility(this.mTagView, View.INVISIBLE);
        } else if (sessionChatData.unreadCount == 0) {
            UIUtils2.setViewVisibility(this.mTagView, View.INVISIBLE);
        } else {
            UIUtils2.setViewVisibility(this.mTagView, View.VISIBLE);
            this.mTagView.setNumber(sessionChatData.unreadCount);
        }
        // Both listeners are replaced on every bind and capture this row's message, so a reused
        // holder acts on the session it currently shows.
        this.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17548, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17548, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // only numeric ids open a chat
                try {
                    // The parse is a check only. The catch also swallows anything thrown by
                    // startActivity.
                    Long.parseLong(chatMessage.getOppositeId());
                    ChatActivity.startActivity(mContext, chatMessage.getOppositeId(), "mine_msg_enter", "message_list");
                } catch (Exception e) {
                }
            }
        });
        this.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17549, new Class[]{View.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17549, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }
                onLongMoreClick(chatMessage);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    /**
     * Brief priority: dataType 1 shows the raw content. Otherwise a saved draft wins, then the
     * thumb text, with a sending or failed prefix on our own non-system messages.
     */
    private void setBrief(SessionChatData sessionChatData, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{sessionChatData, textView}, this, changeQuickRedirect, false, 17545, new Class[]{SessionChatData.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionChatData, textView}, this, changeQuickRedirect, false, 17545, new Class[]{SessionChatData.class, TextView.class}, Void.TYPE);
            return;
        }
        ChatMessage chatMessage = sessionChatData.lastChatMsg;
        int i = 0;
        if (sessionChatData.dataType == 1) {
            textView.setText(chatMessage.getContent());
            return;
        }
        String queryDraft = ChatDraftManager.inst(this.mContext).queryDraft(chatMessage.getOppositeId());
        if (!TextUtils.isEmpty(queryDraft)) {
            String draftLabel = this.mContext.getString(R.string.message_draft);
            SpannableString spannableString = new SpannableString(draftLabel + " " + queryDraft);
            // The colour covers only the prefix label. With a 2-character label the span is [0,
            // 2), and the space and draft keep the default colour.
            spannableString.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.ssxinzi4)), 0, draftLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
            return;
        }
        String thumbMessage = ChatMessageUtil.getThumbMessage(this.mUserBriefTxt.getContext(), chatMessage);
        if (!MessageUtil.isSelf(chatMessage) || MessageUtil.isSystemMsg(chatMessage)) {
            textView.setText(thumbMessage);
        } else if (chatMessage.getStatus() == IMEnum.MsgStatus.PENDING || chatMessage.getStatus() == IMEnum.MsgStatus.SENDING) {
            String sendingLabel = this.mContext.getString(R.string.message_sending);
            SpannableString spannableString2 = new SpannableString(sendingLabel + " " + thumbMessage);
            spannableString2.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.ssxinzi4)), 0, sendingLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spannableString2);
        } else {
            if (chatMessage.getStatus() == IMEnum.MsgStatus.FAIL) {
                i = 1;
            }
            if (i != 0) {
                String sendFailLabel = this.mContext.getString(R.string.message_send_fail);
                SpannableString spannableString3 = new SpannableString(sendFailLabel + " " + thumbMessage);
                spannableString3.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.ssxinzi4)), 0, sendFailLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(spannableString3);
                return;
            }
            textView.setText(thumbMessage);
        }
    }

    /**
     * Only the first dialog item does anything, and it deletes this session. It is silently
     * skipped when no IIMClient is registered.
     */
    final void onLongMoreClick(final ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, this, changeQuickRedirect, false, 17546, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatMessage}, this, changeQuickRedirect, false, 17546, new Class[]{ChatMessage.class}, Void.TYPE);
            return;
        }
        ThemedAlertDialog.Builder builder = NightModeHelper.createDialogBuilder(this.mContext);
        builder.setTitle(this.mContext.getString(R.string.long_click_more));
        builder.setItems(R.array.session_more_long_click, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 17550, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 17550, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                switch (i) {
                    case 0:
                        IIMClient iIMClient = ServiceLocator.get(IIMClient.class);
                        if (iIMClient != null) {
                            iIMClient.getService(IIMSDKService.class).deleteSession(chatMessage.getOppositeId(), true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        builder.show();
    }

    /**
     * Reapplies colours after a day/night switch. At night a grayscale filter is set, and passing
     * null clears it again in day mode.
     */
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17547, new Class[0], Void.TYPE);
            return;
        }
        this.mTagView.tryRefreshTheme();
        this.mAvatarView.setNightMode(AppContext.getInstance().isNightMode());
        this.mAvatarView.setColorFilter(AppContext.getInstance().isNightMode() ? TtCommonUtils.getGrayscaleFilter() : null);
        this.mUserTitleTxt.setTextColor(this.mContext.getResources().getColor(R.color.ssxinzi1));
        this.mUserBriefTxt.setTextColor(this.mContext.getResources().getColor(R.color.ssxinzi1_disable));
        this.mTimeTxt.setTextColor(this.mContext.getResources().getColor(R.color.mine_message_timestamp));
    }
}
