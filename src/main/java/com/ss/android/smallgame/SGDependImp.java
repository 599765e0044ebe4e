/*
 * Routes incoming channel messages by their negative method id to game-invite, friend, task and
 * PvP handling. Payload bytes are decoded with the charset from the message's payload type,
 * falling back to UTF-8, and are then read as JSON. Four callback lists are filled through the
 * register and unregister methods, and the matching handler walks the right list for each message.
 * Accept and decline messages are handled only when SGGameManager can load the main info. An
 * accepted invite can also launch the game through tryStartGame before its callbacks run.
 */
package com.ss.android.smallgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.smallgame.FriendActionCallback;
import com.ss.android.common.smallgame.FriendRequestCallback;
import com.ss.android.common.smallgame.FriendStatusCallback;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.MeetGameCallback;
import com.ss.android.common.smallgame.SGGameManager;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.smallgame.bridge.PvpChannel;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.dialog.invite.InviteMessageObserver;
import com.ss.android.smallgame.dialog.task.ActiveValueManager;
import com.ss.android.smallgame.utils.GameHelper;
import com.ss.android.task.bean.TaskProgress;
import com.ss.android.widget.datepicker.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SGDependImp implements SmallGameDepend {


    private static final String TAG = "SGDependImp";

    /**
     * Called with the invite token from accept (-2) and decline (-3) messages. Duplicates are
     * allowed, so a callback registered twice is called twice.
     */
    private List<MeetGameCallback> mAllCallBacks = new ArrayList<>();
    /**
     * Get onFriendActionFailure for method -4 and onFriendActionSuccess for method -5.
     */
    private List<FriendActionCallback> mFriendActionMsgCallbacks = new ArrayList<>();
    /**
     * Get the decoded text of method -6 messages exactly as received, without JSON parsing.
     */
    private List<FriendStatusCallback> mFriendStatusListener = new ArrayList<>();
    /**
     * Get the unread_invite_count carried by method -12 messages.
     */
    private List<FriendRequestCallback> mReceiveAllPlaceFriendRequest = new ArrayList<>();

    /**
     * Has no body; the callback lists are ready as soon as the object is built.
     */
    public void init() {

    }

    @Override
    public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
        // Every message goes to the shared PvpChannel unchanged, with no decoding here.
        PvpChannel.getInstance().dispatchMessage(wsChannelMsg);

    }

    @Override
    public void tryStartGame(Context context, GameBean gameBean, String gameMsg, String fromTag) {

        // If main info can't be loaded, nothing happens, since the launch needs its JS SDK info.
        MainInfoBean mainInfoBean = SGGameManager.getInstance().loadMainInfo(context);
        if (mainInfoBean != null) {
            GameHelper.launchGameWithInvite(context, gameBean, true, mainInfoBean.getmJSSDKInfo(), fromTag,
                    gameMsg, GameHelper.EnterFrom.game_invite);
            // The top activity is read after the launch. If it is a chat screen, it is asked to
            // reject all invite messages for this game id.
            Activity activity = AppContext.getInstance().getTopActivity();
            if (activity instanceof ChatActivity) {
                ChatActivity chatActivity = (ChatActivity) activity;
                // Only the rejection is guarded against a null game; the launch call above
                // receives the game as given.
                if (null != gameBean) {
                    chatActivity.rejectAllInviteMessage(gameBean.getmGameID());
                }
            }
            // This runs whatever the top activity is, not only for chat screens.
            ActivityUtils.hideSoftInput(activity);
        }

    }

    @Override
    public void onReceiveMeetMsg(Context context, WsChannelMsg wsChannelMsg) {

        // Without main info, the message is dropped whatever its method, decline included.
        MainInfoBean mainInfoBean = SGGameManager.getInstance().loadMainInfo(context);
        if (mainInfoBean != null) {
            int msgId = wsChannelMsg.getMethod();
            switch (msgId) {
                // Method -2 is an accepted game invite and -3 a declined one; any other method is
                // ignored.
                case -2:
                    onReceiveAcceptGameMsg(context, wsChannelMsg, mainInfoBean);
                    break;
                case -3:
                    onReceiveDeclineGameMsg(context, wsChannelMsg, mainInfoBean);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onReceiveFriendActionMsg(WsChannelMsg wsChannelMsg) {
        int msgId = wsChannelMsg.getMethod();
        byte[] payload = wsChannelMsg.getPayload();
        // The payload is decoded before the method is checked, so an unsupported charset throws
        // for any method and is caught below.
        String charsetName = getCharsetName(wsChannelMsg);
        try {
            String jsonStr = new String(payload, charsetName);
            // A missing key makes getString throw JSONException, and then no callback is called.
            if (msgId == -4) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String friendInviteToken = jsonObject.getString("friend_invite_token");

                Logger.d("dev","friendInviteToken" + friendInviteToken);

                String fromId = jsonObject.getString("from_opponent_id");
                for (FriendActionCallback friendActionCallback : mFriendActionMsgCallbacks) {
                    friendActionCallback.onFriendActionFailure(friendInviteToken, fromId);
                }
            } else if (msgId == -5) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String status = jsonObject.getString("result");
                String fromId = jsonObject.getString("from_opponent_id");
                Logger.d("dev", "request be accepted: " + status);
                for (FriendActionCallback friendActionCallback : mFriendActionMsgCallbacks) {
                    friendActionCallback.onFriendActionSuccess(status, fromId);
                }
            } else if (msgId == -6) {
                for (FriendStatusCallback friendStatusCallback : mFriendStatusListener) {
                    friendStatusCallback.onFriendStatusChanged(jsonStr);
                }
            } else if (msgId == -12) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int requestCount = jsonObject.getInt("unread_invite_count");
                for (FriendRequestCallback requestCallback : mReceiveAllPlaceFriendRequest) {
                    requestCallback.onFriendRequestCountChanged(requestCount);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void onReceiveAcceptGameMsg(Context context, WsChannelMsg wsChannelMsg,
                                        MainInfoBean mainInfoBean) {
        byte[] payload = wsChannelMsg.getPayload();
        // Same charset rule as getCharsetName: the second part of the parsed content type, or
        // UTF-8 when that is null or empty.
        Pair<String, String> p = NetworkUtils.parseContentType(wsChannelMsg.getPayloadType());
        String encoding = null;
        if (p != null) {
            encoding = p.second;
        }
        if (StringUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        try {
            String jsonString = new String(payload, encoding);
            JSONObject jsonObject = new JSONObject(jsonString);
            // id, version, msg and invite_token must all be present; if one is missing, neither
            // the launch nor the callbacks happen.
            int gameId = jsonObject.getInt("id");
            int version = jsonObject.getInt("version");
            String gameMsg = jsonObject.getString("msg");
            String inviteToken = jsonObject.getString("invite_token");
            // Both id and version must match. For example, id 7 with version 2 won't match a
            // listed id 7 with version 3, so no game starts, but the callbacks below still get the
            // token.
            GameBean gameBean = getGameById(mainInfoBean, gameId, version);
            if (gameBean != null) {
                // The game is started with an empty entry tag, and the received invite token
                // reaches only the callbacks.
                tryStartGame(context, gameBean, gameMsg, "");
            }

            // Callbacks run after the launch attempt, whether or not a game matched.
            for (MeetGameCallback meetGameCallback : mAllCallBacks) {
                meetGameCallback.onReceiveAcceptGameMsg(inviteToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onReceiveDeclineGameMsg(Context context, WsChannelMsg wsChannelMsg,
                                         MainInfoBean mainInfoBean) {
        byte[] payload = wsChannelMsg.getPayload();
        // The charset is chosen as in the accept handler.
        Pair<String, String> p = NetworkUtils.parseContentType(wsChannelMsg.getPayloadType());
        String encoding = null;
        if (p != null) {
            encoding = p.second;
        }
        if (StringUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }
        try {
            String jsonString = new String(payload, encoding);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Only invite_token is read; the invite dialog for that token is cancelled before any
            // callback hears of it.
            String token = jsonObject.getString("invite_token");
            Logger.d(TAG, "onReceiveDeclineGameMsg, token = " + token + ", jsonObject = " + jsonObject);
            hideInviteDialog(token);

            for (MeetGameCallback meetGameCallback : mAllCallBacks) {
                meetGameCallback.onReceiveDeclineGameMsg(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideInviteDialog(String token){
        InviteMessageObserver.getInstance().cancelInvite(token);
    }

    /**
     * Scans the PVP game list and returns the first entry matching both id and version. A null
     * main info, a null list or no match gives null.
     */
    private GameBean getGameById(MainInfoBean mainInfoBean, int gameId, int version) {
        if (mainInfoBean == null || mainInfoBean.getPVPGameList() == null) {
            return null;
        }
        for (GameBean g : mainInfoBean.getPVPGameList()) {
            if (g.mGameID == gameId && g.mVersion == version) {
                return g;
            }
        }
        return null;
    }

    @Override
    public void registerMeetGameCallback(MeetGameCallback callback) {
        mAllCallBacks.add(callback);
    }

    @Override
    public void unregisterMeetGameCallback(MeetGameCallback callback) {
        // remove drops only the first matching entry, and an unregistered callback is ignored.
        mAllCallBacks.remove(callback);
    }

    @Override
    public void registerFriendActionCallback(FriendActionCallback callback) {
        mFriendActionMsgCallbacks.add(callback);
    }

    @Override
    public void unregisterFriendActionCallback(FriendActionCallback callback) {
        mFriendActionMsgCallbacks.remove(callback);
    }

    @Override
    public void registerFriendStatusListener(FriendStatusCallback callback) {
        mFriendStatusListener.add(callback);
    }

    public void unregisterFriendStatusListener(FriendStatusCallback callback) {
        mFriendStatusListener.remove(callback);
    }

    @Override
    public void registerGlobalFriendRequestCallback(FriendRequestCallback callback) {
        mReceiveAllPlaceFriendRequest.add(callback);
    }

    @Override
    public void unRegisterGlobalFriendRequestCallback(FriendRequestCallback callback) {
        mReceiveAllPlaceFriendRequest.remove(callback);
    }

    /**
     * The id travels as the "uid" extra. CLEAR_TOP with SINGLE_TOP clears the activities above an
     * existing chat activity in the task and delivers the intent to it instead of creating
     * another.
     */
    @Override
    public Intent createChatActivityIntent(Context context, String id) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public GameUser getUserById(String id) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric id such as "abc";
        // "42" looks up friend 42.
        return FriendManager.getInstance().getFriendById(Long.valueOf(id));
    }

    /**
     * Returns the second element of the parsed payload type. A null pair or an empty value gives
     * UTF-8.
     */
    private String getCharsetName(WsChannelMsg wsChannelMsg){
        Pair<String, String> p = NetworkUtils.parseContentType(wsChannelMsg.getPayloadType());
        String encoding = null;
        if (p != null) {
            encoding = p.second;
        }
        if (StringUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }
        return encoding;
    }

    @Override
    public void onReceiveTaskMsg(WsChannelMsg taskMessage) {
        byte[] payload = taskMessage.getPayload();
        String encoding = getCharsetName(taskMessage);
        try {
            String jsonString = new String(payload, encoding);
            // Gson maps the JSON onto TaskProgress, and an empty payload yields null, which is
            // passed on as is. Malformed JSON or an unsupported charset is logged by its message,
            // and the update is skipped.
            TaskProgress progress = new Gson().fromJson(jsonString, TaskProgress.class);
            ActiveValueManager.getInstance().updateProgress(progress);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
