/*
 * Binds a system chat row for a SysChatMsgHadLiftMsg. It shows the tag text and the sender's
 * avatar, which LettersIndexer looks up by mFromUser, and mirrors the card to the right or left
 * according to data.mfromUserisMine. During bind it also runs handleChatMsg. For one message type,
 * and only outside history mode, that step finishes the hosting AnonymousChatActivity, passes a
 * uid to ApiErrorHandler and marks the conversation as deleted in the IM chat service. ButterKnife
 * fills the view fields in the constructor before refreshTheme runs, so bind can use them
 * directly.
 */
package com.ss.android.im.chat.vh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgHadLiftMsg;
import com.ss.android.account.ApiErrorHandler;

public class SysChatMsgHadLiftVH extends ChatMsgVH<SysChatMsgHadLiftMsg> {
    /**
     * Robust patch slot. Every PatchProxy.isSupport check in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_who_to_who)
    TextView mTvWhoToWho;
    @BindView(R.id.tv_waiting_lift)
    TextView mTvWaitingLift;
    @BindView(R.id.avatar_left)
    NightModeAsyncImageView mAvatarLeft;
    @BindView(R.id.left_space)
    View mLeftSpace;
    @BindView(R.id.right_space)
    View mRightSpace;
    @BindView(R.id.avatar_right)
    NightModeAsyncImageView mAvatarRight;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;


    public SysChatMsgHadLiftVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(SysChatMsgHadLiftMsg data) {
        // If PatchProxy reports a patch for this method, the call goes to accessDispatch and the
        // body is skipped. The same guard opens each method below.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16843, new Class[]{SysChatMsgHadLiftMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16843, new Class[]{SysChatMsgHadLiftMsg.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        this.mTvTag.setText(data.mData.yinxiang_text);
        // The lookup runs before handleChatMsg, but its result is only applied after that call.
        UserModel anonymousUser = LettersIndexer.inst(getContext()).query(data.mFromUser);
        // This call may finish the activity. bind still goes on to set avatars and layout
        // afterward, because finish() does not end this method.
        handleChatMsg(data);
        // If the lookup returns null, both avatars are cleared.
        if (anonymousUser != null) {
            this.mAvatarRight.setUrl(anonymousUser.getAvatarUrl());
            this.mAvatarLeft.setUrl(anonymousUser.getAvatarUrl());
        } else {
            this.mAvatarRight.setUrl(null);
            this.mAvatarLeft.setUrl(null);
        }
        // Both avatars carry the same sender URL, and visibility picks the side. Each branch sets
        // every toggled view, so rebinding with the other side leaves nothing stale.
        if (data.mfromUserisMine) {
            this.mAvatarLeft.setVisibility(View.GONE);
            this.mTvWhoToWho.setText("你评价了我");
            this.mAvatarRight.setVisibility(View.VISIBLE);
            this.mLeftSpace.setVisibility(View.VISIBLE);
            this.mRightSpace.setVisibility(View.GONE);
            this.mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_right);
        } else {
            this.mAvatarLeft.setVisibility(View.VISIBLE);
            this.mTvWhoToWho.setText("我评价了你");
            this.mAvatarRight.setVisibility(View.GONE);
            this.mLeftSpace.setVisibility(View.GONE);
            this.mRightSpace.setVisibility(View.VISIBLE);
            this.mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_left);
        }
    }




    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16844, new Class[0], Void.TYPE);
        } else {
            // Unless a patch takes over, this only delegates to the base theme refresh.
            super.refreshTheme();
        }
    }

    // For zz_type -3 outside history mode: closes the anonymous chat and marks its conversation as deleted
    private void handleChatMsg(SysChatMsgHadLiftMsg data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16845, new Class[]{SysChatMsgHadLiftMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16845, new Class[]{SysChatMsgHadLiftMsg.class}, Void.TYPE);
            return;
        }
        if (data.mData.zz_type == -3) {
            Context context = getContext();
            if (context instanceof AnonymousChatActivity) {
                Activity activity = (Activity) context;
                // The row is shown the same way in history mode, but nothing is closed or deleted
                // there.
                if (!((AnonymousChatActivity) activity).isHistory()) {
                    // finish() only requests the close. The error handler and delete calls below
                    // still run in this same call.
                    activity.finish();
                    long uid;
                    // Both branches call the same handler; only the uid differs. If
                    // mfromUserisMine is true, it is the vote's vote_uid; otherwise it is the
                    // sender's mFromUser.
                    if (data.mfromUserisMine) {
                        uid = data.mData.vote_uid;
                        ApiErrorHandler.getInstance().handleError(activity, uid);
                    } else {
                        uid = data.mFromUser;
                        ApiErrorHandler.getInstance().handleError(activity, uid);
                    }
                    // The conversation is deleted by mOppositeId, not by the uid passed to the
                    // error handler above.
                    IChatService zhenMsgService = IMClient.getService(IChatService.class);
                    zhenMsgService.markConversationAsDelete(data.mOppositeId);
                }
            }
        }
    }
}
