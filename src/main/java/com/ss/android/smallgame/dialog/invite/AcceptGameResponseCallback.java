/*
 * Handles the server's answer to an accept-game request, using its own copy of the context:
 * activity, game message, chat message, chat id and strong flag. On success, the game message is
 * updated from the response text, written back into the chat message and saved. An accept_game
 * event is then logged if the chat id belongs to a known friend. On failure, a fixed toast is
 * shown.
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.smallgame.friend.data.FriendManager;

public class AcceptGameResponseCallback implements GameNetUtils.IMResponseCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final String chatId;
    final ChatMessage chatMessage;
    final GameMessageObj gameMessage;
    final boolean isStrong;
    final InviteMessageObserver observer;

    AcceptGameResponseCallback(InviteMessageObserver inviteMessageObserver, boolean isStrong, Activity activity, GameMessageObj gameMessageObj, ChatMessage chatMessage, String chatId) {
        this.observer = inviteMessageObserver;
        this.isStrong = isStrong;
        this.activity = activity;
        this.gameMessage = gameMessageObj;
        this.chatMessage = chatMessage;
        this.chatId = chatId;
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onComplete(Object data) {
        // The payload is cast to String, so a payload of any other type throws ClassCastException
        // here.
        handleAcceptResponse((String) data);
    }

    public void handleAcceptResponse(String data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 20504, new Class[]{String.class}, Void.TYPE)) {
            // isStrong selects the position tag, "strong" or "weak", which is used both for
            // processing and for the logged position field.
            if (this.isStrong) {
                GameMessageUtil.processAcceptGameInfo(this.activity, this.gameMessage, data, "strong");
            } else {
                GameMessageUtil.processAcceptGameInfo(this.activity, this.gameMessage, data, "weak");
            }
            // The copy happens after processAcceptGameInfo, so updateChatMessage saves the game
            // message as processing left it.
            this.chatMessage.setContent(this.gameMessage.getContentString());
            this.chatMessage.setExt(this.gameMessage.getExtraString());
            GameMessageUtil.updateChatMessage(this.chatId, this.chatMessage, null);
            // chatId must be a decimal long, or NumberFormatException is thrown. When the friend
            // lookup returns null, no event is logged.
            GameUser friend = FriendManager.getInstance().getFriendById(Long.valueOf(this.chatId).longValue());
            if (friend != null) {
                JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
                jsonParamsBuilder.put("user_id", String.valueOf(friend.userId));
                // "male" maps to 1 and every other value, null included, maps to 2. Negative user
                // ids are marked is_ai = 1.
                jsonParamsBuilder.put("user_gender", Integer.valueOf("male".equals(friend.gender) ? 1 : 2));
                jsonParamsBuilder.put("is_ai", Integer.valueOf(friend.userId >= 0 ? 0 : 1));
                jsonParamsBuilder.put("game_id", Integer.valueOf(this.gameMessage.gameID));
                jsonParamsBuilder.put("online_type", Integer.valueOf(friend.onlineState));
                jsonParamsBuilder.put("position", this.isStrong ? "strong" : "weak");
                // Time is compared in whole seconds. With expireTimeInSecond 500 and nowSeconds
                // 470, a waiting invite logs time_left 30. An expired or non-waiting invite omits
                // the field.
                long nowSeconds = System.currentTimeMillis() / 1000;
                if (this.gameMessage.expireTimeInSecond > nowSeconds && this.gameMessage.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                    jsonParamsBuilder.put("time_left", Long.valueOf(this.gameMessage.expireTimeInSecond - nowSeconds));
                }
                EventLogger.logEvent("accept_game", jsonParamsBuilder.getJson());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 20504, new Class[]{String.class}, Void.TYPE);
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onFailed(int statusCode, String tip) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), tip}, this, changeQuickRedirect, false, 20505, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            // The failure code and tip are not used; the same toast is shown for every failure.
            ToastUtils.showToast(this.activity, "\u9080\u7ea6\u5df2\u5931\u6548");
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), tip}, this, changeQuickRedirect, false, 20505, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }
}
