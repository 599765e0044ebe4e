/*
 * Handles the server's answer to a decline-game request. On success, the game message is updated
 * from the response text, written back into the chat message and saved. A refuse_game event is
 * then logged if the chat id belongs to a known friend. Failures are ignored.
 */
package com.ss.android.smallgame.dialog.invite;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.smallgame.friend.data.FriendManager;

public class DeclineGameCallback implements GameNetUtils.IMResponseCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChatMessage chatMessage;
    final String chatId;
    final GameMessageObj gameMessage;
    /**
     * Used only for the logged position value; processDeclineGameInfo takes no position argument.
     */
    final boolean isStrong;
    final InviteMessageObserver observer;

    DeclineGameCallback(InviteMessageObserver inviteMessageObserver, GameMessageObj gameMessageObj, ChatMessage chatMessage, String chatId, boolean isStrong) {
        this.observer = inviteMessageObserver;
        this.gameMessage = gameMessageObj;
        this.chatMessage = chatMessage;
        this.chatId = chatId;
        this.isStrong = isStrong;
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onComplete(Object data) {
        handleDeclineResponse((String) data);
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onFailed(int statusCode, String tip) {
    }

    public void handleDeclineResponse(String data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 20506, new Class[]{String.class}, Void.TYPE)) {
            // The game message is updated first, so the content and ext copied below reflect the
            // decline response.
            GameMessageUtil.processDeclineGameInfo(this.gameMessage, data);
            this.chatMessage.setContent(this.gameMessage.getContentString());
            this.chatMessage.setExt(this.gameMessage.getExtraString());
            GameMessageUtil.updateChatMessage(this.chatId, this.chatMessage, null);
            // chatId has to parse as a long, or NumberFormatException is thrown. If there is no
            // matching friend, the method returns without logging.
            GameUser friend = FriendManager.getInstance().getFriendById(Long.valueOf(this.chatId).longValue());
            if (friend != null) {
                JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
                jsonParamsBuilder.put("user_id", String.valueOf(friend.userId));
                // Only the exact string "male" gives 1, and anything else gives 2. is_ai is 1 only
                // for a negative userId.
                jsonParamsBuilder.put("user_gender", Integer.valueOf("male".equals(friend.gender) ? 1 : 2));
                jsonParamsBuilder.put("is_ai", Integer.valueOf(friend.userId >= 0 ? 0 : 1));
                jsonParamsBuilder.put("game_id", Integer.valueOf(this.gameMessage.gameID));
                jsonParamsBuilder.put("online_type", Integer.valueOf(friend.onlineState));
                jsonParamsBuilder.put("position", this.isStrong ? "strong" : "weak");
                long nowSeconds = System.currentTimeMillis() / 1000;
                // time_left is logged only while the invite is waiting and unexpired. For example,
                // an expiry of 2000 with nowSeconds at 1880 gives 120.
                if (this.gameMessage.expireTimeInSecond > nowSeconds && this.gameMessage.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
                    jsonParamsBuilder.put("time_left", Long.valueOf(this.gameMessage.expireTimeInSecond - nowSeconds));
                }
                // The event uses the same fields as accept_game, but under the name refuse_game.
                EventLogger.logEvent("refuse_game", jsonParamsBuilder.getJson());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 20506, new Class[]{String.class}, Void.TYPE);
    }
}
