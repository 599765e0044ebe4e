/*
 * Wraps the mini-game invite endpoints and keeps local invite cards in step with their results.
 * Each request method builds an IMGameApi service, sends the device id with its arguments, and
 * reports back through IMResponseCallBack on enqueue's asynchronous callback. Transport failures
 * and non-successful HTTP responses reach the caller as onFailed(1, ""). acceptGame and
 * declineGame also turn an API-level failure into onFailed with the server's code and status. On
 * exit, declineSendedInviteWhenExit declines each pending sent invite, and updateGameMessageStatus
 * then rewrites every stored message that carries the same invite token.
 */
package com.ss.android.im.util;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.google.gson.Gson;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.common.applog.AppLog;
import com.ss.android.im.api.IMApplyTokenResponse;
import com.ss.android.im.api.IMGameApi;
import com.ss.android.im.api.IMResponseModel;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.chat.adapter.ChatMsgs;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineGameChatMsg;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.model.GameMessageObj;

import java.util.List;

/**
 * 小游戏网络请求
 */
public class GameNetUtils {

    private static final String GAME_HOST = "https://api.example";

    /**
     * Caller-side result contract: onComplete gets the unwrapped data, and onFailed gets either
     * the server's errNo and status or the fixed pair 1 and "" for transport and HTTP failures.
     */
    public interface IMResponseCallBack<T> {

        /**
         * 成功回调
         */
        void onComplete(T data);

        /**
         * 失败回调
         */
        void onFailed(int statusCode, String tip);
    }

    /**
     * 为一个会话申请一个token
     */
    public static void applyGameToken(long toUid, int gameId, String source, final IMResponseCallBack<IMApplyTokenResponse> callBack) {
        // A service is created on each call rather than cached. The request is enqueued, so this
        // method returns at once and the result arrives only through callBack.
        RetrofitUtils.createService(GAME_HOST, IMGameApi.class).applyGameToken(AppLog.getDeviceId(), toUid, gameId, source).enqueue(new Callback<IMResponseModel<IMApplyTokenResponse>>(){

            @Override
            public void onResponse(Call<IMResponseModel<IMApplyTokenResponse>> call, SsResponse<IMResponseModel<IMApplyTokenResponse>> response) {
                // A null or non-2xx response goes to onFailure with a null throwable, so HTTP
                // errors and network errors look identical to the caller.
                if (response != null && response.isSuccessful()) {
                    IMResponseModel responseModel = response.body();
                    if (callBack != null) {
                        // The API status in the body is not consulted here; whatever getData
                        // returns is handed to onComplete.
                        callBack.onComplete((IMApplyTokenResponse) responseModel.getData());
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<IMResponseModel<IMApplyTokenResponse>> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(1, "");
                }
            }
        });
    }

    /**
     * 校验token有效期
     */
    public static void verifyGameToken(String inviteToken, final IMResponseCallBack<IMVerifyTokenResponse> callBack) {
        Logger.d("111222", "verifyGameToken#token = " + inviteToken);
        // Same request pattern as applyGameToken: async enqueue, with HTTP and network failures
        // both mapped to onFailed(1, "").
        RetrofitUtils.createService(GAME_HOST, IMGameApi.class).verifyGameToken(AppLog.getDeviceId(), inviteToken).enqueue(new Callback<IMResponseModel<IMVerifyTokenResponse>>(){

            @Override
            public void onResponse(Call<IMResponseModel<IMVerifyTokenResponse>> call, SsResponse<IMResponseModel<IMVerifyTokenResponse>> response) {
                if (response != null && response.isSuccessful()) {
                    IMResponseModel responseModel = response.body();
                    if (callBack != null) {
                        // As in applyGameToken, the body's API status is not checked before the
                        // data is passed on.
                        callBack.onComplete((IMVerifyTokenResponse) responseModel.getData());
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<IMResponseModel<IMVerifyTokenResponse>> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(1, "");
                }
            }
        });
    }

    /**
     * 接受一个邀请
     */
    public static void acceptGame(String inviteToken, final IMResponseCallBack<String> callBack) {
        RetrofitUtils.createService(GAME_HOST, IMGameApi.class).acceptGame(AppLog.getDeviceId(), inviteToken).enqueue(new Callback<IMResponseModel<String>>(){

            @Override
            public void onResponse(Call<IMResponseModel<String>> call, SsResponse<IMResponseModel<String>> response) {
                if (response != null && response.isSuccessful()) {
                    IMResponseModel responseModel = response.body();
                    // An HTTP success can still carry an API failure. In that case the server's
                    // errNo and status text become onFailed's code and tip, which keeps them apart
                    // from the fixed code 1 used for transport failures.
                    if (!responseModel.isApiSuccess()) {
                        if (callBack != null) {
                            callBack.onFailed(responseModel.getErrNo(), responseModel.getStatus());
                            return;
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onComplete((String) responseModel.getData());
                        }
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<IMResponseModel<String>> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(1, "");
                }
            }
        });
    }

    /**
     * 拒绝一个邀请
     */
    public static void declineGame(String inviteToken, final IMResponseCallBack<String> callBack) {
        // Follows the same three-way outcome as acceptGame: transport or HTTP failure, API
        // failure, or success with string data.
        RetrofitUtils.createService(GAME_HOST, IMGameApi.class).declineGame(AppLog.getDeviceId(), inviteToken).enqueue(new Callback<IMResponseModel<String>>(){

            @Override
            public void onResponse(Call<IMResponseModel<String>> call, SsResponse<IMResponseModel<String>> response) {
                if (response != null && response.isSuccessful()) {
                    IMResponseModel responseModel = response.body();
                    if (!responseModel.isApiSuccess()) {
                        if (callBack != null) {
                            callBack.onFailed(responseModel.getErrNo(), responseModel.getStatus());
                        }
                    } else if (callBack != null) {
                        // On success the string data goes to onComplete.
                        // declineSendedInviteWhenExit treats this string as button JSON and feeds
                        // it to processDeclineGameInfo.
                        callBack.onComplete((String) responseModel.getData());
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<IMResponseModel<String>> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(1, "");
                }
            }
        });
    }

    /**
     * 退出会话时将已发送且未过期的邀请置为拒绝
     */
    public static void declineSendedInviteWhenExit(List<ChatMessage> list, ChatMsgs footMessageList, final String toUid) {
        // Does nothing unless both lists are non-empty and toUid is non-empty.
        if (list != null && list.size() != 0 && footMessageList != null && footMessageList.size() != 0 && !StringUtils.isEmpty(toUid)) {
            for (int i = 0; i < footMessageList.size(); ++i) {
                ChatMsg chatMsg = footMessageList.get(i);
                // Only MineGameChatMsg entries in footMessageList are considered. Other message
                // kinds are passed over.
                if (chatMsg instanceof MineGameChatMsg) {
                    MineGameChatMsg mineGameChatMsg = (MineGameChatMsg) chatMsg;
                    final GameMessageObj gameData = mineGameChatMsg.mData;
                    // Invites whose status isStatusInValid reports as invalid are skipped. Each
                    // remaining invite gets its own declineGame request, and these run
                    // concurrently with no ordering between them.
                    if (gameData != null && !gameData.isStatusInValid()) {
                        GameNetUtils.declineGame(gameData.inviteToken, new GameNetUtils.IMResponseCallBack<String>(){

                            @Override
                            public void onComplete(String buttonJson) {
                                // Order matters: gameData must first absorb the server's returned
                                // JSON, so that updateGameMessageStatus copies the updated content
                                // and extra strings into the matching messages in list.
                                GameMessageUtil.processDeclineGameInfo(gameData, buttonJson);
                                GameNetUtils.updateGameMessageStatus(list, gameData, toUid);
                            }

                            @Override
                            public void onFailed(int statusCode, String tip) {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 接收到请求后更新邀请卡片状态
     */
    public static void updateGameMessageStatus(List<ChatMessage> list, GameMessageObj gameData, String toUid) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Without a token there is nothing to match messages against.
        if (gameData == null || StringUtils.isEmpty(gameData.inviteToken)) {
            return;
        }
        String token = gameData.inviteToken;
        // Every message whose token equals gameData's is rewritten, not just the first, and each
        // rewrite is persisted through updateChatMessage under toUid.
        for (ChatMessage chatMessage : list) {
            // When the message object is already a GameMessageObj, its token is compared directly.
            // The continue that follows keeps such messages out of the JSON path below.
            if (chatMessage.getMessageObj() instanceof GameMessageObj) {
                GameMessageObj gameMessageObj = (GameMessageObj) chatMessage.getMessageObj();
                if (!StringUtils.isEmpty(gameMessageObj.inviteToken) && gameMessageObj.inviteToken.equals(token)) {
                    chatMessage.setContent(gameData.getContentString());
                    chatMessage.setExt(gameData.getExtraString());
                    GameMessageUtil.updateChatMessage(toUid, chatMessage, null);
                }
                continue;
            }
            try {
                // Any other message is parsed as GameMessageObj JSON, taken from ext, or from
                // content when ext is empty.
                String msgObj = StringUtils.isEmpty(chatMessage.getExt()) ? chatMessage.getContent() : chatMessage.getExt();
                GameMessageObj gameMessageObj = new Gson().fromJson(msgObj, GameMessageObj.class);
                if (!StringUtils.isEmpty(gameMessageObj.inviteToken) && gameMessageObj.inviteToken.equals(token)) {
                    chatMessage.setContent(gameData.getContentString());
                    chatMessage.setExt(gameData.getExtraString());
                    GameMessageUtil.updateChatMessage(toUid, chatMessage, null);
                }
            } catch (Exception e) {
                // Ignore
            }
        }
    }
}
