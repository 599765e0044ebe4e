/*
 * Updates a game invitation carried in a chat message. Each process method copies fields from a
 * token response into the GameMessageObj, then rebuilds the message's content and ext from that
 * object so the two stay in step. The verify and load-result paths then persist the message
 * through updateChatMessage, which saves it on a background task; the apply path only changes
 * objects in memory. Every method except processDeclineGameInfo first asks PatchProxy whether a
 * patch applies and, if so, returns the dispatched result instead of running its own body.
 */
package com.ss.android.im.chat.util;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.task.AsyncTaskRunner;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.api.IMApplyTokenResponse;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.model.GameMessageObj;

import java.util.LinkedList;

/**
 * 游戏消息工具类，负责加载消息的时候更新状态
 */
public class GameMessageUtil {
    /**
     * Patch hook passed to every PatchProxy check in this class; the method bodies below run only
     * when PatchProxy.isSupport reports no patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 处理申请Token的情况
     */
    public static boolean processApplyTokenInfo(ChatMessage chatMessage, GameMessageObj gameMessageObj, IMApplyTokenResponse resp) {
        if(PatchProxy.isSupport(new Object[]{chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17103, new Class[]{ChatMessage.class, GameMessageObj.class, IMApplyTokenResponse.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17103, new Class[]{ChatMessage.class, GameMessageObj.class, IMApplyTokenResponse.class}, Boolean.TYPE)).booleanValue();
        } else if(StringUtils.isEmpty(resp.getToken())) {
            // A null or empty token leaves both objects untouched and returns false; resp itself
            // is dereferenced without a null check, so callers must pass a non-null response.
            return false;
        } else {
            gameMessageObj.inviteToken = resp.getToken();
            gameMessageObj.countDown = resp.getTimeLeft();
            // expireTimeInSecond is an absolute deadline in epoch seconds: current milliseconds
            // divided by 1000 (truncated) plus the seconds left, e.g. now 10,500 ms with 45 s left
            // gives 10 + 45 = 55.
            gameMessageObj.expireTimeInSecond = System.currentTimeMillis() / 1000L + gameMessageObj.countDown;
            // A freshly issued token always restarts the invite as waiting with no result,
            // whatever the object held before.
            gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING;
            gameMessageObj.gameResult = GameMessageObj.GAME_RESULT.GAME_RESULT_NONE;
            // Content and ext are rebuilt only after every field is set, so the serialized strings
            // carry the new state; nothing is saved here, so the caller must persist the message.
            chatMessage.setContent(gameMessageObj.getContentString());
            chatMessage.setExt(gameMessageObj.getExtraString());
            return true;
        }
    }

    /**
     * Refreshes the countdown of a pending invite after a token check and saves the message;
     * returns false only when resp is null, and otherwise forces the status to waiting whatever
     * state the response reports.
     */
    public static boolean processVerifyTokenInfo( String uid, ChatMessage chatMessage,GameMessageObj gameMessageObj, IMVerifyTokenResponse resp) {
        if(PatchProxy.isSupport(new Object[]{uid, chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17104, new Class[]{String.class, ChatMessage.class, GameMessageObj.class, IMVerifyTokenResponse.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{uid, chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17104, new Class[]{String.class, ChatMessage.class, GameMessageObj.class, IMVerifyTokenResponse.class}, Boolean.TYPE)).booleanValue();
        } else if(resp == null) {
            return false;
        } else {
            gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING;
            // The countdown is capped at 60 seconds: 90 left gives 60, 25 left gives 25, and zero
            // or negative values pass through unchanged.
            gameMessageObj.countDown = resp.getTimeLeft() > 60 ? 60:resp.getTimeLeft();
            gameMessageObj.expireTimeInSecond = System.currentTimeMillis() / 1000L + gameMessageObj.countDown;
            chatMessage.setContent(gameMessageObj.getContentString());
            chatMessage.setExt(gameMessageObj.getExtraString());
            // The save runs asynchronously with no callback, so true is returned before the write
            // finishes and a failed save is never reported back.
            updateChatMessage(uid, chatMessage, null);
            return true;
        }
    }

    /**
     * Maps the response's state string onto gameStatus, and for a finished game onto gameResult,
     * then refreshes the countdown and saves, as processVerifyTokenInfo does.
     */
    public static boolean processLoadResultInfo(String uid, ChatMessage chatMessage, GameMessageObj gameMessageObj, IMVerifyTokenResponse resp) {
        if(PatchProxy.isSupport(new Object[]{uid, chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17105, new Class[]{String.class, ChatMessage.class, GameMessageObj.class, IMVerifyTokenResponse.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{uid, chatMessage, gameMessageObj, resp}, null, changeQuickRedirect, true, 17105, new Class[]{String.class, ChatMessage.class, GameMessageObj.class, IMVerifyTokenResponse.class}, Boolean.TYPE)).booleanValue();
        } else if(resp == null) {
            return false;
        } else {
            // The literals are compared against the state, so a null state matches nothing; an
            // unknown or null state leaves gameStatus as it was but still refreshes the countdown
            // and saves.
            if("agree".equals(resp.getState())) {
                gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED;
            } else if("invite".equals(resp.getState())) {
                gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING;
            } else if("reject".equals(resp.getState())) {
                gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED;
            } else if("finish".equals(resp.getState())) {
                gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED;
                // The winner id is turned into a string so it can be compared with the uid
                // argument and with the signed-in account's id.
                String targetUid = String.valueOf(resp.getWinnerUid());
                // Example: with uid "100" and own id 200, winner 100 gives FAILED, winner 200
                // gives SUCCESS, and any other winner such as 0 is recorded as EQUALITY.
                if(targetUid.equals(uid)) {
                    gameMessageObj.gameResult = GameMessageObj.GAME_RESULT.GAME_RESULT_FAILED;
                } else if(targetUid.equals(String.valueOf(GameAccountManager.getInstance().getUserId()))) {
                    gameMessageObj.gameResult = GameMessageObj.GAME_RESULT.GAME_RESULT_SUCCESS;
                } else {
                    gameMessageObj.gameResult = GameMessageObj.GAME_RESULT.GAME_RESULT_EQUALITY;
                }
            } else if("timeout".equals(resp.getState())) {
                gameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_TIME_OUT;
            }

            // Same 60-second cap and deadline arithmetic as the verify path.
            gameMessageObj.countDown = resp.getTimeLeft() > 60 ? 60:resp.getTimeLeft();
            gameMessageObj.expireTimeInSecond = System.currentTimeMillis() / 1000L + gameMessageObj.countDown;
            chatMessage.setContent(gameMessageObj.getContentString());
            chatMessage.setExt(gameMessageObj.getExtraString());
            updateChatMessage(uid, chatMessage, null);
            return true;
        }
    }

    public static void processAcceptGameInfo(Context context, GameMessageObj messageContent, String uid, String type) {
        if(PatchProxy.isSupport(new Object[]{context, messageContent, uid, type}, null, changeQuickRedirect, true, 17106, new Class[]{Context.class, GameMessageObj.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, messageContent, uid, type}, null, changeQuickRedirect, true, 17106, new Class[]{Context.class, GameMessageObj.class, String.class, String.class}, Void.TYPE);
        } else {
            // The status is set before the service lookup, so it stays accepted even when no game
            // starts; the change is neither serialized into a message nor saved here.
            messageContent.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED;
            SmallGameDepend service = ServiceLocator.getOrLoad(SmallGameDepend.class);
            // When the lookup yields null, the game simply does not start and no error is raised.
            if(service != null) {
                service.tryStartGame(context, messageContent.getGameBean(), uid, type);
            }

        }
    }

    /**
     * Only flips the in-memory status; unlike the other methods it has no PatchProxy check and
     * neither serializes nor saves the change.
     */
    public static void processDeclineGameInfo(GameMessageObj messageContent, String uid) {
        messageContent.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED;
    }

    /**
     * Persists one message by wrapping it in a one-element list for ChatMessageStore.saveMessages
     * under uid on AsyncTaskRunner; resultCallback, which the callers in this class pass as null,
     * is handed to the runner with the task.
     */
    public static void updateChatMessage(final String uid, ChatMessage message, ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{uid, message, resultCallback}, null, changeQuickRedirect, true, 17107, new Class[]{String.class, ChatMessage.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uid, message, resultCallback}, null, changeQuickRedirect, true, 17107, new Class[]{String.class, ChatMessage.class, ResultCallback.class}, Void.TYPE);
        } else {
            // The list and uid are final so the anonymous task can capture them.
            final LinkedList<ChatMessage> list = new LinkedList<ChatMessage>();
            list.add(message);

            AsyncTaskRunner.execute(new BackgroundTask() {
                @Override
                public Object onRun() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17108, new Class[0], Object.class))
                        return (Object) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17108, new Class[0], Object.class);
                    // Runs as the background task's body; the value returned by saveMessages
                    // becomes the task result.
                    return ChatMessageStore.getInstance().saveMessages(uid, list);
                }
            }, resultCallback);
        }
    }
}
