/*
 * Handles the server's answer to the acceptGame request that GameDownloadCallback sends, and reads
 * all of its context (activity, game message, chat message, chat id, strong flag) from that
 * callback. On success, the game message is updated from the response text, copied into the chat
 * message and saved. An accept_game event is then logged if the chat id matches a known friend. On
 * failure, a fixed toast is shown.
 */
package com.ss.android.smallgame.dialog.invite;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.smallgame.friend.data.FriendManager;

public class AcceptGameCallback implements GameNetUtils.IMResponseCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of every value this class reads; the callback keeps no other state of its own.
     */
    final GameDownloadCallback downloadCallback;

    AcceptGameCallback(GameDownloadCallback gameDownloadCallback) {
        this.downloadCallback = gameDownloadCallback;
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onComplete(Object data) {
        // The payload is cast to String, so a payload of any other type throws ClassCastException
        // here.
        handleAcceptResponse((String) data);
    }

    public void handleAcceptResponse(String data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 20501, new Class[]{String.class}, Void.TYPE)) {
            // isStrong picks the position tag, "strong" or "weak", that is passed to
            // processAcceptGameInfo and logged later.
            if (this.downloadCallback.isStrong) {
                GameMessageUtil.processAcceptGameInfo(this.downloadCallback.activity, this.downloadCallback.gameMessage, data, "strong");
            } else {
                GameMessageUtil.processAcceptGameInfo(this.downloadCallback.activity, this.downloadCallback.gameMessage, data, "weak");
            }
            // Content and ext are copied only after processing, so the saved chat message carries
            // whatever processAcceptGameInfo changed on gameMessage.
            this.downloadCallback.chatMessage.setContent(this.downloadCallback.gameMessage.getContentString());
            this.downloadCallback.chatMessage.setExt(this.downloadCallback.gameMessage.getExtraString());
            GameMessageUtil.updateChatMessage(this.downloadCallback.chatId, this.downloadCallback.chatMessage, null);
            // chatId must parse as a long, or Long.valueOf throws NumberFormatException. If no
            // friend matches, the method returns without logging.
            GameUser friend = FriendManager.getInstance().getFriendById(Long.valueOf(this.downloadCallback.chatId).longValue());
            if (friend != null) {
                JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
                jsonParamsBuilder.put("user_id", String.valueOf(friend.userId));
                // Gender becomes 1 for exactly "male" and 2 for anything else, including null. A
                // negative userId sets is_ai to 1, and zero or above sets it to 0.
                jsonParamsBuilder.put("user_gender", Integer.valueOf("male".equals(friend.gender) ? 1 : 2));
                jsonParamsBuilder.put("is_ai", Integer.valueOf(friend.userId >= 0 ? 0 : 1));
                jsonParamsBuilder.put("game_id", Integer.valueOf(this.downloadCallback.gameMessage.gameID));
                jsonParamsBuilder.put("online_type", Integer.valueOf(friend.onlineState));
                jsonParamsBuilder.put("position", this.downloadCallback.isStrong ? "strong" : "weak");
                long nowSeconds = System.currentTimeMillis() / 1000;
                // time_left is added only for a waiting invite whose expiry is still ahead. For
                // example, an expiry of 1000 with nowSeconds at 940 logs 60.
                if (this.downloadCallback.gameMessage.expireTimeInSecond > nowSeconds && this.downloadCallback.gameMessage.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                    jsonParamsBuilder.put("time_left", Long.valueOf(this.downloadCallback.gameMessage.expireTimeInSecond - nowSeconds));
                }
                EventLogger.logEvent("accept_game", jsonParamsBuilder.getJson());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 20501, new Class[]{String.class}, Void.TYPE);
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onFailed(int statusCode, String tip) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), tip}, this, changeQuickRedirect, false, 20502, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            // statusCode and tip are ignored, so every failure shows the same toast on the
            // callback's activity.
            ToastUtils.showToast(this.downloadCallback.activity, "\u9080\u7ea6\u5df2\u5931\u6548");
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), tip}, this, changeQuickRedirect, false, 20502, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }
}
