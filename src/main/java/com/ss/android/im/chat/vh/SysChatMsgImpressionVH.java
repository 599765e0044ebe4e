/*
 * Binds a system chat row for a SysChatMsgImpression. It shows the tag text, a formatted create
 * time, an emoji image in mUserAuthView and a description line chosen by data.mfromUserisMine.
 * When that flag is true, the send button is visible. A click logs click_remove_anonymity and
 * enqueues sendUnlockAnonymous with the vote id and device id, and a successful reply shows a
 * toast. bind installs a new click listener on every call, so the listener always captures the
 * message currently bound.
 */
package com.ss.android.im.chat.vh;

import com.ss.android.im.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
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
import com.ss.android.im.util.DateUtil;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.model.SysChatMsgImpression;
import com.ss.android.newmedia.device.DeviceInfo;

public class SysChatMsgImpressionVH extends ChatMsgVH<SysChatMsgImpression> {
    /**
     * Robust patch slot, read by each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.user_auth_view)
    NightModeAsyncImageView mUserAuthView;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_send_anonymous_msg)
    TextView mTvSendAnonymousMsg;

    public SysChatMsgImpressionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgImpression data) {
        // If PatchProxy reports a patch, the call goes to accessDispatch and the rest of bind is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16847, new Class[]{SysChatMsgImpression.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16847, new Class[]{SysChatMsgImpression.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        this.mTvTag.setText(data.mData.yinxiang_text);
        // create_time is formatted by DateUtil.formatTime; the output format is decided there.
        this.mTvTime.setText(DateUtil.formatTime(data.mData.create_time));
        this.mUserAuthView.setUrl(data.mData.yinxiang_emoji_url);
        // Own message: the button shows and the line uses desc_for_winner. Otherwise the line is
        // desc_for_voter or empty, and the button is hidden.
        if (data.mfromUserisMine) {
            this.mTvSendAnonymousMsg.setVisibility(View.VISIBLE);
            this.mTvFrom.setText(data.mData.desc_for_winner);
        } else {
            // The lookup result is only checked for null. When no user is found, mTvFrom is
            // cleared.
            UserModel anonymousUser = LettersIndexer.inst(getContext()).query(data.mUid);

            if (anonymousUser != null) {
                this.mTvFrom.setText(data.mData.desc_for_voter);
            } else {
                this.mTvFrom.setText("");
            }
            // Hiding the button does not skip the listener below; it is set in both branches.
            this.mTvSendAnonymousMsg.setVisibility(View.GONE);
        }
        // The new listener replaces the one from the previously bound message. A recycled row
        // therefore never sends with the old vote id.
        this.mTvSendAnonymousMsg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16849, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16849, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Context context = SysChatMsgImpressionVH.this.getContext();
                // The request goes ahead when the host is not an AnonymousChatActivity, or when it
                // is one that is not in history mode. Example: a history-mode chat screen makes
                // the click do nothing.
                if (!(context instanceof AnonymousChatActivity) || !((AnonymousChatActivity) ((Activity) context)).isHistory()) {
                    JsonParamsBuilder logBuilder = new JsonParamsBuilder()
                            .put("vote_id", data.mData.vote_id)
                            .put("yinxiang_id", data.mData.yinxiang_id);
                    // friend_uid is logged only when mfromUserisMine is false, alongside vote_id
                    // and yinxiang_id.
                    if (!data.mfromUserisMine) {
                        logBuilder.put("friend_uid", data.mUid);
                    }
                    EventLogger.logEvent("click_remove_anonymity", logBuilder.getJson());
                    // The request is enqueued asynchronously, and its result arrives through the
                    // ResponseCallback below. The event above is logged before the call, whatever
                    // the outcome.
                    AnonymousChatApi.getInstance()
                            .sendUnlockAnonymous(data.mData.vote_id, DeviceInfo.getDeviceId())
                            .enqueue(new ResponseCallback<AnonymousChatInfo>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16850, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16850, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                                        return;
                                    }
                                    // The toast uses the holder's context at the time the callback
                                    // runs.
                                    ToastUtils.show(SysChatMsgImpressionVH.this.getContext(), "发送成功");
                                }

                                // API and network errors are ignored here: no toast appears and no
                                // view changes.
                                @Override
                                public void onApiError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                                }

                                @Override
                                public void onNetworkError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, Throwable t, String s) {
                                }
                            });
                }
            }
        });
    }

    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16848, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16848, new Class[0], Void.TYPE);
        } else {
            // Unless patched, this only delegates to the base theme refresh.
            super.refreshTheme();
        }
    }
}
