/*
 * Binds a system chat row for a SysChatMsgLiftMsg. It shows the tag text, the sender's avatar on
 * one side, and either a waiting label or an unlock row, chosen by data.mfromUserisMine. Tapping
 * mTvUnlock outside history mode logs accept_remove_anonymity and enqueues confirmUnlockAnonymous.
 * Success shows a toast and disables the button, while an API or network failure shows a failure
 * toast. bind re-enables the button and installs a new listener each time, so a recycled row
 * starts enabled and acts on the message now bound.
 */
package com.ss.android.im.chat.vh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgLiftMsg;
import com.ss.android.newmedia.device.DeviceInfo;

public class SysChatMsgLiftReqVH extends ChatMsgVH<SysChatMsgLiftMsg> {
    /**
     * Robust patch slot, read by each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_unlock)
    TextView mTvUnlock;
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
    @BindView(R.id.ll_unlock_frind)
    LinearLayout mLlUnlockFrind;

    public SysChatMsgLiftReqVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgLiftMsg data) {
        // If PatchProxy reports a patch, the call goes to accessDispatch and the rest of bind is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16852, new Class[]{SysChatMsgLiftMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16852, new Class[]{SysChatMsgLiftMsg.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        this.mTvTag.setText(data.mData.yinxiang_text);
        // This resets the disabled state left by an earlier successful confirm when the row is
        // reused for another message.
        this.mTvUnlock.setEnabled(true);
        // The listener captures the final data, and each bind replaces it, so the vote id sent is
        // that of the current message.
        this.mTvUnlock.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16854, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16854, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Context context = SysChatMsgLiftReqVH.this.getContext();
                // The request goes ahead unless the host is an AnonymousChatActivity in history
                // mode. Example: a non-chat context always proceeds.
                if (!(context instanceof AnonymousChatActivity) || !((AnonymousChatActivity) ((Activity) context)).isHistory()) {
                    // The event is logged before the request, so it is recorded whether or not the
                    // confirm succeeds.
                    EventLogger.logEvent("accept_remove_anonymity", new JsonParamsBuilder()
                            .put("vote_id", data.mData.vote_id)
                            .put("yinxiang_id", data.mData.yinxiang_text)
                            .put("friend_uid", data.mFromUser)
                            .getJson());

                    // The vote id and device id are sent, and the reply comes back asynchronously
                    // through the callback below.
                    AnonymousChatApi.getInstance().confirmUnlockAnonymous(data.mData.vote_id, DeviceInfo.getDeviceId()).enqueue(new ResponseCallback<AnonymousChatInfo>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16855, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16855, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                                return;
                            }
                            ToastUtils.show(SysChatMsgLiftReqVH.this.getContext(), "发送成功");
                            // The button is disabled only on success, so after a failure toast the
                            // user can tap again.
                            SysChatMsgLiftReqVH.this.mTvUnlock.setEnabled(false);
                        }

                        @Override
                        public void onApiError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                            // API errors and network errors give the same failure toast and leave
                            // the button enabled.
                            ToastUtils.show(SysChatMsgLiftReqVH.this.getContext(), "发送失败");
                        }

                        @Override
                        public void onNetworkError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, Throwable t, String s) {
                            ToastUtils.show(SysChatMsgLiftReqVH.this.getContext(), "发送失败");
                        }
                    });
                }
            }
        });
        // Both avatars get the sender's URL. If the lookup returns null, they are cleared.
        UserModel anonymousUser = LettersIndexer.inst(getContext()).query(data.mFromUser);
        if (anonymousUser != null) {
            this.mAvatarLeft.setUrl(anonymousUser.getAvatarUrl());
            this.mAvatarRight.setUrl(anonymousUser.getAvatarUrl());
        } else {
            this.mAvatarLeft.setUrl(null);
            this.mAvatarRight.setUrl(null);
        }
        // Both branches set the same views and the same
        // label text. They differ in the side of the avatar, spacer and card tail, and in whether
        // the unlock row or the waiting label shows.
        if (data.mfromUserisMine) {
            this.mLlUnlockFrind.setVisibility(View.GONE);
            this.mTvWaitingLift.setVisibility(View.VISIBLE);
            this.mTvWhoToWho.setText("匿名评价");
            this.mAvatarLeft.setVisibility(View.GONE);
            this.mAvatarRight.setVisibility(View.VISIBLE);
            this.mLeftSpace.setVisibility(View.VISIBLE);
            this.mRightSpace.setVisibility(View.GONE);
            this.mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_right);
        } else {
            this.mLlUnlockFrind.setVisibility(View.VISIBLE);
            this.mTvWaitingLift.setVisibility(View.GONE);
            this.mAvatarLeft.setVisibility(View.VISIBLE);
            this.mTvWhoToWho.setText("匿名评价");
            this.mAvatarRight.setVisibility(View.GONE);
            this.mLeftSpace.setVisibility(View.GONE);
            this.mRightSpace.setVisibility(View.VISIBLE);
            this.mLlPop.setBackgroundResource(R.drawable.bg_white_lift_card_left);
        }
    }

    @Override
    public void refreshTheme() {
        // Unless patched, this only delegates to the base theme refresh.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16853, new Class[0], Void.TYPE);
        } else {
            super.refreshTheme();
        }
    }
}
