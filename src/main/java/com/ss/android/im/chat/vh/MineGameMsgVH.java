/*
 * Renders a game-invitation chat bubble and runs a per-second countdown while the invitation is
 * waiting for an answer. The constructor looks up views once and installs the retry and avatar
 * click listeners. bind then sets, in order, the send-state icons, the cover, the name, the status
 * button, the result badge and finally the countdown. Countdown ticks come back through mHandler
 * into handleMsg, which reads the message bound at that moment through getData, not the message
 * that started the countdown. When the time runs out, handleMsg rewrites the status on that data
 * and calls bind again to redraw.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineGameChatMsg;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.model.GameMessageObj;

/**
 * Holder for a MineGameChatMsg bubble. It implements WeakHandler2.HandlerCallback so that handleMsg receives the
 * MSG_COUNT_DOWN ticks posted through mHandler. Because the holder is recycled, every bind must
 * reset each view it touches.
 */
public class MineGameMsgVH extends ChatMsgVH<MineGameChatMsg> implements WeakHandler2.HandlerCallback {
    /**
     * Static hook read by every PatchProxy guard below. Each method first asks
     * PatchProxy.isSupport. When that returns true, it forwards its arguments through
     * accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 游戏邀请发送失败，允许重试
     */
    private NightModeAsyncImageView retryView;

    /**
     * Starts as a solid placeholder set in bindCommonView and is replaced only when setAvatar
     * receives a non-null uri.
     */
    private NightModeAsyncImageView avatarView;

    /**
     * Spinner paired with retryView. After any of the three setStatus methods, at most one of the
     * two is visible, and after setStatusSuccess neither is.
     */
    private View loadingView;



    private NightModeAsyncImageView gameCoverView;
    private TextView gameName;
    private TextView counterDownText;
    private TextView gameStatusText;
    /**
     * Holds the result avatar and badge. bindGameStatus makes it visible only for
     * GAME_STATUS_COMPLETED and hides it for the other named statuses.
     */
    private View resultLayout;
    private NightModeAsyncImageView resultAvatarView;
    /**
     * Badge behind the result avatar, chosen from gameResult in bindGameResult.
     */
    private ImageView resultAvatarBg;

    /**
     * What-code of the tick message. startCounterDown and handleMsg both post and remove it.
     */
    public static final int MSG_COUNT_DOWN = 1;
    /**
     * Created with this holder as its callback, so every message it delivers lands in handleMsg.
     */
    private WeakHandler2 mHandler;
    /**
     * Copied from the bound data on each bind and compared with the current epoch time in seconds
     * in handleMsg.
     */
    private long expireTimeInSecond;


    /**
     * Views and listeners are set up once per holder, not on every bind. The retry listener reads
     * getData at click time, so it still resends the right message after the holder is recycled.
     */
    public MineGameMsgVH(View view) {
        super(view);
        bindCommonView();
        mHandler = new WeakHandler2(this);
    }

    private void bindCommonView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17192, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17192, new Class[0], Void.TYPE);
            return;
        }
        retryView = (NightModeAsyncImageView) findViewById(R.id.retry_icon);
        avatarView = (NightModeAsyncImageView) findViewById(R.id.avatar);
        loadingView = findViewById(R.id.progress_bar);

        gameCoverView = (NightModeAsyncImageView) findViewById(R.id.game_cover);
        counterDownText = (TextView) findViewById(R.id.game_counter_down);
        gameStatusText = (TextView) findViewById(R.id.game_status_tv);
        resultLayout = findViewById(R.id.game_result_layout);
        resultAvatarView = (NightModeAsyncImageView) findViewById(R.id.game_result_user);
        resultAvatarBg = (ImageView) findViewById(R.id.game_result_bg);
        gameName = (TextView) findViewById(R.id.game_name);

        String path = "res://" + getContext().getPackageName() + "/" + R.drawable.retry;
        retryView.setImageURI(Uri.parse(path));
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends whatever message is bound when the click happens, not the one bound when
                // this listener was created.
                if (mMessageItemCallback != null) {
                    // 告诉适配器，重新发送
                    mMessageItemCallback.onResendMessage(getData());
                }
            }
        });
        // Loading a color resource as an image gives the avatar a plain placeholder fill until
        // setAvatar supplies a real picture.
        String imgPath = "res://" + getContext().getPackageName() + "/" + R.color.default_photo_color;

        avatarView.setImageURI(Uri.parse(imgPath));
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageItemCallback != null) {
                    // 告诉适配器
                    mMessageItemCallback.onAvatarClick(true);
                }

            }
        });
    }

    @Override
    public void bind(final MineGameChatMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17193, new Class[]{MineGameChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17193, new Class[]{MineGameChatMsg.class}, Void.TYPE);
            return;
        }
        // Returns before super.bind and before any view is touched, so a null message or payload
        // leaves the previous content on screen.
        if (msg == null || msg.mData == null) {
            return;
        }
        super.bind(msg);
        // 状态相关设置
        if (msg.failed()) {
            // 消息发送失败
            setStatusRetry();
        } else if (msg.sending() || StringUtils.isEmpty(msg.mData.inviteToken)) {
            // 消息在发送过程中
            setStatusLoading();
        } else if (msg.successful()) {
            // The order of the checks matters. A failed message shows retry even if its
            // inviteToken is empty. An empty inviteToken shows the spinner even when successful()
            // is true.
            setStatusSuccess();
        } else {
            // Neither icon is changed on this path, so retryView and loadingView keep the
            // visibility an earlier bind gave them.
            PrivateLetterUtils.log("unknown data status");
        }
        // These steps run for every send state, including failed and loading, so the game content
        // is drawn even before the invitation is delivered.
        bindGameCover(msg);
        gameName.setText(msg.mData.gameName);
        bindGameStatus(msg);
        bindGameResult(msg);
        // Runs last, after bindGameStatus has set the countdown text visibility. Only WAITING
        // starts ticking; any other status cancels pending ticks.
        startCounterDown(msg);
    }

    private void bindGameCover(final MineGameChatMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17194, new Class[]{MineGameChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17194, new Class[]{MineGameChatMsg.class}, Void.TYPE);
            return;
        }
        // An empty coverImage skips the call, so the view keeps whatever image it already holds.
        if (!StringUtils.isEmpty(msg.mData.coverImage)) {
            gameCoverView.setImageURI(Uri.parse(msg.mData.coverImage));
        }
        // A new listener is set on every bind so that it captures this msg. A click acts only for
        // ACCEPTED or COMPLETED with a result other than NONE. It then asks the callback to send a
        // new GameMessageObj built from the same game bean.
        gameStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((msg.mData.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED ||
                        msg.mData.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED) &&
                        msg.mData.gameResult != GameMessageObj.GAME_RESULT.GAME_RESULT_NONE) {
                    if (mMessageItemCallback != null) {
                        GameMessageObj gameMessageObj = new GameMessageObj(msg.mData.getGameBean());
                        mMessageItemCallback.onSendGameMessage(gameMessageObj);
                    }
                }
            }
        });
    }

    private void bindGameStatus(final MineGameChatMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17195, new Class[]{MineGameChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17195, new Class[]{MineGameChatMsg.class}, Void.TYPE);
            return;
        }
        // Each named status sets text, color, background and both visibilities together, so a
        // recycled view never mixes parts of two statuses. APPLY_TOKEN and WAITING share the
        // waiting text, but only WAITING shows the countdown. ACCEPTED and COMPLETED share the
        // one-more text and differ only in the result layout.
        switch (msg.mData.gameStatus) {
            case GAME_STATUS_APPLY_TOKEN:
                gameStatusText.setText(R.string.chat_game_waiting_accept);
                UIUtils2.setViewVisibility(resultLayout, View.GONE);
                UIUtils2.setViewVisibility(counterDownText, View.GONE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_waiting));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
                break;
            case GAME_STATUS_WAITING:
                gameStatusText.setText(R.string.chat_game_waiting_accept);
                UIUtils2.setViewVisibility(resultLayout, View.GONE);
                UIUtils2.setViewVisibility(counterDownText, View.VISIBLE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_waiting));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
                break;
            case GAME_STATUS_TIME_OUT:
                gameStatusText.setText(R.string.chat_game_invalid);
                UIUtils2.setViewVisibility(resultLayout, View.GONE);
                UIUtils2.setViewVisibility(counterDownText, View.GONE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_invalid));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg_gray);
                break;
            case GAME_STATUS_ACCEPTED:
                gameStatusText.setText(R.string.chat_game_one_more);
                UIUtils2.setViewVisibility(resultLayout, View.GONE);
                UIUtils2.setViewVisibility(counterDownText, View.GONE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_one_more));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
                break;
            case GAME_STATUS_DECLINED:
                gameStatusText.setText(R.string.chat_game_rejected);
                UIUtils2.setViewVisibility(resultLayout, View.GONE);
                UIUtils2.setViewVisibility(counterDownText, View.GONE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_invalid));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg_gray);
                break;
            case GAME_STATUS_COMPLETED:
                gameStatusText.setText(R.string.chat_game_one_more);
                UIUtils2.setViewVisibility(resultLayout, View.VISIBLE);
                UIUtils2.setViewVisibility(counterDownText, View.GONE);
                gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_one_more));
                gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
                break;
            // A status not named above leaves the text, colors, background and both visibilities
            // as the previous bind set them.
            default:
                break;
        }

    }

    private void bindGameResult(final MineGameChatMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17196, new Class[]{MineGameChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17196, new Class[]{MineGameChatMsg.class}, Void.TYPE);
            return;
        }
        // Only the three named results pick a badge. Any other value, such as GAME_RESULT_NONE,
        // leaves the badge image unchanged.
        switch (msg.mData.gameResult) {
            case GAME_RESULT_FAILED:
                resultAvatarBg.setImageResource(R.drawable.chat_game_result_failed);
                break;
            case GAME_RESULT_SUCCESS:
                resultAvatarBg.setImageResource(R.drawable.chat_game_result_success);
                break;
            case GAME_RESULT_EQUALITY:
                resultAvatarBg.setImageResource(R.drawable.chat_game_result_same);
                break;
        }
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17197, new Class[0], Void.TYPE);
            return;
        }
        super.unbind();
    }

    @Override
    public void setAvatar(Uri avatarUri, Uri senderAvatarUri) {
        if (PatchProxy.isSupport(new Object[]{avatarUri, senderAvatarUri}, this, changeQuickRedirect, false, 17198, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{avatarUri, senderAvatarUri}, this, changeQuickRedirect, false, 17198, new Class[]{Uri.class, Uri.class}, Void.TYPE);
            return;
        }

        // The same uri fills both the bubble avatar and the result avatar. A null avatarUri leaves
        // both views as they were.
        if (avatarUri != null) {
            avatarView.setImageURI(avatarUri);
            resultAvatarView.setImageURI(avatarUri);
        }
    }

    /**
     * Failed send: retry is shown and the spinner is hidden. Clicking retryView then resends
     * through the callback.
     */
    private void setStatusRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17199, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(retryView, View.VISIBLE);
        UIUtils2.setViewVisibility(loadingView, View.GONE);
    }

    private void setStatusLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(retryView, View.GONE);
        UIUtils2.setViewVisibility(loadingView, View.VISIBLE);
    }

    private void setStatusSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17201, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17201, new Class[0], Void.TYPE);
            return;
        }
        UIUtils2.setViewVisibility(retryView, View.GONE);
        UIUtils2.setViewVisibility(loadingView, View.GONE);
    }

    private void startCounterDown(MineGameChatMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17202, new Class[]{MineGameChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17202, new Class[]{MineGameChatMsg.class}, Void.TYPE);
            return;
        }
        // Copied on every bind, so rebinding the holder to another message makes a running
        // countdown measure against the new expiry at its next tick.
        expireTimeInSecond = msg.mData.expireTimeInSecond;
        if (msg.mData.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
            // Posts the first tick with no delay, so the remaining seconds appear right away.
            // handleMsg then reschedules itself each second.
            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        } else {
            // Cancels pending ticks so that a holder rebound to a non-waiting message stops
            // counting.
            mHandler.removeMessages(MSG_COUNT_DOWN);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17203, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17203, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (msg.what) {
            case MSG_COUNT_DOWN:
                MineGameChatMsg data = getData();
                // Missing data or status ends the chain without rescheduling, so ticks stop until
                // the next bind to a waiting message posts one.
                if (data == null || data.mData == null || data.mData.gameStatus == null) {
                    break;
                }
                // 倒计时
                GameMessageObj.GAME_STATUS status = data.mData.gameStatus;
                // Seconds since the epoch, the same unit as expireTimeInSecond.
                long now = System.currentTimeMillis() / 1000;
                // Example: with an expiry of 1000 and now at 970, the text shows 30 and the next
                // tick is due in 1000 ms. At now 1000 the strict comparison fails, so the display
                // never shows 0 and goes straight to the timeout path.
                if (expireTimeInSecond > now && status == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                    // Rescheduling happens before the text update, so the chain continues at
                    // one-second intervals while the status stays WAITING.
                    mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    Logger.d("111222", "倒计时: " + (expireTimeInSecond - now));
                    counterDownText.setText(String.valueOf(expireTimeInSecond - now));
                } else {
                    mHandler.removeMessages(MSG_COUNT_DOWN);
                    // Only COMPLETED, ACCEPTED and DECLINED are kept. Every other status is overwritten with
                    // TIME_OUT in the shared data, so later binds show it as timed out too. The
                    // rebind then removes pending ticks, because the status is no longer WAITING.
                    if (status != GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED && status != GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED
                            && status != GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED) {
                        data.mData.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_TIME_OUT;
                        // Redraws the whole bubble with the rewritten status. bindGameStatus
                        // switches to the invalid text and gray background and hides the
                        // countdown.
                        bind(data);
                    }

                }

                break;
            default:
                break;
        }
    }
}
