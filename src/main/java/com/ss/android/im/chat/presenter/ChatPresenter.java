/*
 * Drives a one-to-one chat screen by resolving whom the player chats with, checking that id, and
 * handing the actual work to four interactors while logging analytics events. onCreate reads the
 * peer from the launch bundle and closes the view on an empty, non-numeric, non-positive or own
 * id, or when not logged in. Otherwise it loads the peer profile from a local game service or over
 * the network. Lifecycle callbacks work in pairs: onStart registers callbacks that onStop removes,
 * and onResume stamps resumeTime, which onPause uses for the stay duration.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.entity.UserResponse;
import com.ss.android.game.account.model.net.GameLoginService;
import com.ss.android.im.chat.activity.IChatActivity;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;

import java.util.HashMap;
import java.util.Map;

public class ChatPresenter extends BasePresenter<IChatActivity> implements IChatPresenter<IChatActivity>, PresenterContext, TopBarContext {
    /**
     * Command code reported with every uid validation failure that goes through sendMonitorData.
     */
    private static final int CMD_SEND_UID_ERROR_INFO = 6;
    /**
     * When a Robust patch is loaded here, each method below first asks PatchProxy whether the
     * patch replaces its body. If it does, the call is dispatched to the patch and the code that
     * follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Peer id as a string. It starts empty so getChatToUid returns a non-null value before
     * onCreate, is then filled from the bundle, and becomes null if Bundle.getString finds no uid
     * extra.
     */
    private String chatToUid = "";
    private TopBarInteractor mTopBarInteractor;
    private ChatMsgInteractor mChatMsgInteractor;
    /**
     * Package-visible, and the only interactor used from the network callback in
     * loadChatToUserInfo, where it redraws avatar and title.
     */
    UserInfoInteractor mUserInfoInteractor;
    private GameDownloadInteractor mGameDownloadInteractor;
    /**
     * Peer profile, which may stay null until a lookup succeeds; each analytics method below
     * returns without logging while it is null.
     */
    GameUser chatToUser;
    /**
     * Value of the click extra, defaulting to empty, returned by getFrom.
     */
    private String mFromWhere = "";
    /**
     * Wall-clock milliseconds of the last onResume, used as the start point for stay_time in
     * sendStayChatEvent.
     */
    private long resumeTime;

    /**
     * The first three interactors also receive this presenter, whose getters expose chatToUid and
     * chatToUser; the download interactor receives only the Android context.
     */
    public ChatPresenter(Context context) {
        super(context);

        mTopBarInteractor = new TopBarInteractor(context, this);
        addInteractor(mTopBarInteractor);

        mChatMsgInteractor = new ChatMsgInteractor(context, this);
        addInteractor(mChatMsgInteractor);

        mUserInfoInteractor = new UserInfoInteractor(context, this);
        addInteractor(mUserInfoInteractor);

        mGameDownloadInteractor = new GameDownloadInteractor(context);
        addInteractor(mGameDownloadInteractor);
    }

    /**
     * Returns true only when the string is non-empty, the player is logged in, and chatToUid
     * parses to a positive number that differs from the current user's id. Not-logged-in,
     * non-positive and self-chat rejections are reported through sendMonitorData; empty and
     * unparsable ids are rejected silently.
     */
    private boolean isUidLegal(String uidStr) {
        if (PatchProxy.isSupport(new Object[]{uidStr}, this, changeQuickRedirect, false, 17035, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uidStr}, this, changeQuickRedirect, false, 17035, new Class[]{String.class}, Boolean.TYPE);
        }
        boolean legal = true;
        if (TextUtils.isEmpty(uidStr)) {
            legal = false;
        } else if (!GameAccountManager.getInstance().isLoggedIn()) {
            legal = false;
            sendMonitorData("ChatPresenter : not login, ie. SpipeData.instance().isLogin() return false");
        } else {
            try {
                // The number comes from the chatToUid field, while uidStr only gates emptiness.
                // With no uid extra, chatToUid is null and the caller passes the string null,
                // which is non-empty. Long.valueOf(null) then throws NumberFormatException, and
                // the catch turns that into false.
                long uid = Long.valueOf(chatToUid);
                // Zero and negatives are rejected: a uid extra of -5 logs chatToUid is -5 and
                // returns false.
                if (uid <= 0) {
                    sendMonitorData("ChatPresenter : chatToUid is " + uid);
                    legal = false;
                } else {
                    long uuid = GameAccountManager.getInstance().getUserId();
                    // Chatting with oneself is refused: if the logged-in id is 42 and chatToUid is
                    // 42, the result is false.
                    if (uuid == uid) {
                        sendMonitorData("ChatPresenter : chatToUid is equal to user's uid : " + uuid);
                        legal = false;
                    }
                }
            } catch (Throwable e) {
                // Catches parse errors from a non-numeric id such as abc, and anything thrown by
                // the account lookup, and yields false without a monitor report.
                legal = false;
            }
        }

        return legal;
    }

    /**
     * Sends one report to the IM monitor with the fixed command code and the get-uid-fail status,
     * passing null as the last argument.
     */
    private void sendMonitorData(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 17036, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 17036, new Class[]{String.class}, Void.TYPE);
            return;
        }
        IMLogMonitorDepend.inst().monitorCMDError(CMD_SEND_UID_ERROR_INFO, IMEnum.StatusCode.IM_GET_UID_FAIL, message, null);
    }

    @Override
    public void onCreate(Bundle intent, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{intent, savedInstanceState}, this, changeQuickRedirect, false, 17037, new Class[]{Bundle.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, savedInstanceState}, this, changeQuickRedirect, false, 17037, new Class[]{Bundle.class, Bundle.class}, Void.TYPE);
        } else {
            // Read order matters here. A serialized game_user wins, and String.valueOf of its
            // numeric userId is never empty, so the uid extra is read only when no user object
            // came with the bundle.
            mFromWhere = intent.getString("click", "");
            chatToUser = (GameUser) intent.getSerializable("game_user");
            chatToUid = chatToUser != null ? String.valueOf(chatToUser.userId) : "";
            if (StringUtils.isEmpty(chatToUid)) {
                chatToUid = intent.getString("uid");
            }

            // super.onCreate and the user lookup run only for a legal uid. Otherwise the view is
            // told to abandon init and close.
            if (!isUidLegal(String.valueOf(chatToUid))) {
                getMvpView().breakInit();
                getMvpView().finish();
            } else {
                // The profile lookup starts before the conversation is marked read and before
                // super.onCreate, and its network branch may finish after both.
                loadChatToUserInfo();
                // Clears unread state for this conversation on entry; onPause repeats the call
                // whenever the screen leaves the foreground.
                ChatSdkManager.getInstance().markConversationAsRead(chatToUid);
                //继续Activity
                super.onCreate(intent, savedInstanceState);
            }
        }
    }

    private void loadChatToUserInfo() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17038, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17038, new Class[0], Void.TYPE);
            return;
        }
        // Skips the lookup when the profile came with the bundle or no id is known. The local
        // small-game service is tried first, and the network is used only if that service is
        // absent or returns null.
        if (chatToUser != null || StringUtils.isEmpty(chatToUid)) return;
        SmallGameDepend smallGameService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (null != smallGameService) {
            chatToUser = smallGameService.getUserById(chatToUid);
        }

        if (chatToUser == null) {
            // Builds the login service and queries user_info/get with visit_user_id set to the
            // peer id; the callback writes the result into chatToUser.
            GameLoginService service = RetrofitUtils.createService("http://game.example/", GameLoginService.class);
            Map<String, Object> map = new HashMap<>();
            map.put("visit_user_id", chatToUid);
            Call<String> call = service.getUser("/user_info/get", map);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, SsResponse<String> response) {

                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 17065, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 17065, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                    } else if (null != response) {
                        String body = response.body();
                        if (!TextUtils.isEmpty(body)) {
                            Gson gson = new Gson();
                            // Parses the JSON body into UserResponse and takes its data field as
                            // the new peer. If parsing yields null, chatToUser keeps its old
                            // value, but avatar and title are still refreshed from whatever it
                            // holds.
                            UserResponse userResponse = gson.fromJson(body, UserResponse.class);
                            if (userResponse != null) {
                                chatToUser = userResponse.data;
                            }
                            mUserInfoInteractor.refreshAvatarAndTitle();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Logs enter_chat with the peer's id, gender code, is_ai flag and online state. When a current
     * user exists, it also logs whether the two genders differ.
     */
    private void sendEnterFromEvent() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17039, new Class[0], Void.TYPE);
            return;
        }
        if (chatToUser == null) {
            return;
        }
        JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
        jsonParamsBuilder.put("user_id", chatToUser.userId);
        // Any gender other than exactly male, including null, is coded 2.
        jsonParamsBuilder.put("user_gender", "male".equals(chatToUser.gender) ? 1 : 2);
        // is_ai is 1 for a negative id and 0 otherwise, so userId -3 gives 1 and userId 100 gives
        // 0.
        jsonParamsBuilder.put("is_ai", chatToUser.userId < 0 ? 1 : 0);
        jsonParamsBuilder.put("online_type", chatToUser.onlineState);
        if (GameAccountManager.getInstance().getCurrentUser() != null) {
            // StringUtils.equal compares the two genders: male with male gives 0, male with female
            // gives 1. The field is left out when there is no current user.
            jsonParamsBuilder.put("is_heterosexual", StringUtils.equal(chatToUser.gender, GameAccountManager.getInstance().getCurrentUser().gender) ? 0 : 1);
        }
        EventLogger.logEvent("enter_chat", jsonParamsBuilder.getJson());
    }

    /**
     * Logs stay_chat from onPause with the same fields as enter_chat plus stay_time.
     */
    private void sendStayChatEvent() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17040, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17040, new Class[0], Void.TYPE);
            return;
        }
        if (chatToUser == null) {
            return;
        }
        JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
        jsonParamsBuilder.put("user_id", chatToUser.userId);
        jsonParamsBuilder.put("user_gender", "male".equals(chatToUser.gender) ? 1 : 2);
        jsonParamsBuilder.put("is_ai", chatToUser.userId < 0 ? 1 : 0);
        jsonParamsBuilder.put("online_type", chatToUser.onlineState);
        if (GameAccountManager.getInstance().getCurrentUser() != null) {
            jsonParamsBuilder.put("is_heterosexual", StringUtils.equal(chatToUser.gender, GameAccountManager.getInstance().getCurrentUser().gender) ? 0 : 1);
        }
        // Elapsed milliseconds since onResume, sent as a string: resumed at 10000 and paused at
        // 25000 gives 15000.
        jsonParamsBuilder.put("stay_time", String.valueOf(System.currentTimeMillis() - resumeTime));
        EventLogger.logEvent("stay_chat", jsonParamsBuilder.getJson());
    }

    /**
     * Logs send_message with only id, gender code and the type passed in, which is text, image or
     * game from the send methods below.
     */
    private void sendSendMessageEvent(String type) {

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 17041, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 17041, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (chatToUser == null) {
            return;
        }
        JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
        jsonParamsBuilder.put("user_id", chatToUser.userId);
        jsonParamsBuilder.put("user_gender", "male".equals(chatToUser.gender) ? 1 : 2);
        jsonParamsBuilder.put("message_type", type);
        EventLogger.logEvent("send_message", jsonParamsBuilder.getJson());
    }

    /**
     * Logs send_game with id, gender code, is_ai, online state and the game id; its only caller is
     * sendGameMessage.
     */
    private void sendSendGameEvent(int gameID) {

        if (PatchProxy.isSupport(new Object[]{new Integer(gameID)}, this, changeQuickRedirect, false, 17042, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gameID)}, this, changeQuickRedirect, false, 17042, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (chatToUser == null) {
            return;
        }
        JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
        jsonParamsBuilder.put("user_id", chatToUser.userId);
        jsonParamsBuilder.put("user_gender", "male".equals(chatToUser.gender) ? 1 : 2);
        jsonParamsBuilder.put("is_ai", chatToUser.userId < 0 ? 1 : 0);
        jsonParamsBuilder.put("online_type", chatToUser.onlineState);
        jsonParamsBuilder.put("game_id", gameID);
        EventLogger.logEvent("send_game", jsonParamsBuilder.getJson());
    }

    @Override
    public void onPause() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17043, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17043, new Class[0], Void.TYPE);
            return;
        }
        //当前activity不可用
        super.onPause();

        // Runs after super.onPause: it marks the conversation read again and then logs the stay
        // duration measured from resumeTime.
        ChatSdkManager.getInstance().markConversationAsRead(chatToUid);
        sendStayChatEvent();
    }

    @Override
    public void onResume() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17044, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17044, new Class[0], Void.TYPE);
            return;
        }
        //当前activity可以用了
        super.onResume();
        // Restores the draft, redraws the header, applies night mode and reloads the token, and
        // only then stamps resumeTime, so stay_time excludes this setup.
        mChatMsgInteractor.restoreDraft();
        mUserInfoInteractor.refreshAvatarAndTitle();
        getMvpView().setNightMode(AppContext.getInstance().isNightMode());
        mChatMsgInteractor.reloadTokeWhenResume();
        resumeTime = System.currentTimeMillis();
        // enter_chat is logged on every resume, not once per screen, and is skipped while
        // chatToUser is still null.
        sendEnterFromEvent();
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17045, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17045, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Registers the download callback and, when the service locator returns a SmallGameDepend,
        // the meet-game callback with mChatMsgInteractor. onStop removes both using the same
        // instance.
        mGameDownloadInteractor.registerDownloadCallback();
        SmallGameDepend smallGameService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (null != smallGameService) {
            smallGameService.registerMeetGameCallback(mChatMsgInteractor);
        }
    }

    @Override
    public void onStop() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17046, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17046, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Mirrors onStart, so neither callback stays attached while the screen is stopped.
        mGameDownloadInteractor.unregisterDownloadCallback();
        SmallGameDepend smallGameService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (null != smallGameService) {
            smallGameService.unregisterMeetGameCallback(mChatMsgInteractor);
        }
    }

    @Override
    public void queryMessage(long msgid) {

        if (PatchProxy.isSupport(new Object[]{new Long(msgid)}, this, changeQuickRedirect, false, 17047, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(msgid)}, this, changeQuickRedirect, false, 17047, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            mChatMsgInteractor.queryMessage(msgid);
        }
    }

    @Override
    public void sendMessage(String content) {

        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 17048, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 17048, new Class[]{String.class}, Void.TYPE);
        } else {
            // Delegates the send first and then logs send_message with type text; image sends
            // follow the same order with type image.
            mChatMsgInteractor.sendMessage(content);
            sendSendMessageEvent("text");
        }
    }

    @Override
    public void sendImageMessage(ImageMessageObj image) {

        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, 17049, new Class[]{ImageMessageObj.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, 17049, new Class[]{ImageMessageObj.class}, Void.TYPE);
        } else {
            mChatMsgInteractor.sendImageMessage(image);
            sendSendMessageEvent("image");
        }
    }

    @Override
    public void sendGameMessage(GameMessageObj game) {

        if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 17050, new Class[]{GameMessageObj.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 17050, new Class[]{GameMessageObj.class}, Void.TYPE);
        } else {
            // A game send logs two events: send_message with type game, and send_game carrying
            // game.gameID. game must be non-null because gameID is read directly.
            mChatMsgInteractor.sendGameMessage(game);
            sendSendMessageEvent("game");
            sendSendGameEvent(game.gameID);
        }
    }

    @Override
    public void resendMessage(MineChatMsg msg) {

        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17051, new Class[]{MineChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17051, new Class[]{MineChatMsg.class}, Void.TYPE);
        } else {
            // Resends go straight to the interactor and log no analytics event.
            mChatMsgInteractor.resendMessage(msg);
        }
    }

    /**
     * Top-bar actions (both report variants, blacklisting, the more menu and block confirmation)
     * are forwarded unchanged to mTopBarInteractor.
     */
    @Override
    public void report() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17052, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17052, new Class[0], Void.TYPE);
        } else {
            mTopBarInteractor.report();
        }
    }

    @Override
    public void report(String message) {

        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 17053, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 17053, new Class[]{String.class}, Void.TYPE);
        } else {
            mTopBarInteractor.report(message);
        }
    }

    @Override
    public void addToBlackList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17054, new Class[0], Void.TYPE);
        } else {
            mTopBarInteractor.addToBlackList();
        }
    }

    @Override
    public void clickMore() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17055, new Class[0], Void.TYPE);
        } else {
            mTopBarInteractor.clickMore();
        }
    }

    @Override
    public void onConfirmBlock() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17056, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17056, new Class[0], Void.TYPE);
        } else {
            mTopBarInteractor.onConfirmBlock();
        }
    }

    @Override
    public void goToPersonalHomePage(GameUser gameUser) {

        if (PatchProxy.isSupport(new Object[]{gameUser}, this, changeQuickRedirect, false, 17057, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameUser}, this, changeQuickRedirect, false, 17057, new Class[]{GameUser.class}, Void.TYPE);
        } else {
            // Opens the profile of the user passed in, which need not be chatToUser.
            mUserInfoInteractor.goToPersonalHomePage(gameUser);
        }
    }

    @Override
    public void saveDraft(String content) {

        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 17058, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 17058, new Class[]{String.class}, Void.TYPE);
        } else {
            // Forwards the draft to mChatMsgInteractor, whose restoreDraft is called on each
            // onResume.
            mChatMsgInteractor.saveDraft(content);
        }
    }

    @Override
    public void setDataSetUpdater(DataSetUpdater<ChatMsg> dataSetUpdater) {

        if (PatchProxy.isSupport(new Object[]{dataSetUpdater}, this, changeQuickRedirect, false, 17059, new Class[]{DataSetUpdater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataSetUpdater}, this, changeQuickRedirect, false, 17059, new Class[]{DataSetUpdater.class}, Void.TYPE);
        } else {
            mChatMsgInteractor.setDataSetUpdater(dataSetUpdater);
        }
    }

    /**
     * Returns the field as onCreate left it: empty before onCreate runs, and possibly null
     * afterwards.
     */
    @Override
    public String getChatToUid() {
        return chatToUid;
    }


    @Override

    public GameUser getChatToUser() {
        return chatToUser;
    }

    @Override
    public void rejectAllInviteMessage(int notChat) {

        if (PatchProxy.isSupport(new Object[]{new Integer(notChat)}, this, changeQuickRedirect, false, 17060, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(notChat)}, this, changeQuickRedirect, false, 17060, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mChatMsgInteractor.rejectAllInviteMessage(notChat);
        }
    }

    /**
     * Returns the same field as getChatToUser.
     */
    @Override
    public GameUser getChatToGameUser() {

        return chatToUser;
    }

    @Override
    public String getFrom() {

        return mFromWhere;
    }

    @Override
    public String getReportMessage() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17061, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17061, new Class[0], String.class);
        }
        // Unlike the neighbouring getters, this value is not stored here; mChatMsgInteractor
        // produces it on each call.
        return mChatMsgInteractor.getReportMessage();
    }

    @Override
    public void tryJumpToListBottom() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17062, new Class[0], Void.TYPE);
        } else {
            mChatMsgInteractor.tryJumpToListBottom();
        }
    }

    public void notifyMsgChanged(ChatMsg readMsg, String tips, boolean notify) {

        if (PatchProxy.isSupport(new Object[]{readMsg, tips, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17063, new Class[]{ChatMsg.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{readMsg, tips, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17063, new Class[]{ChatMsg.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            mChatMsgInteractor.notifyMsgChanged(readMsg, tips, notify);
        }
    }

    @Override
    public void downloadGame(GameBean game) {

        if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 17064, new Class[]{GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 17064, new Class[]{GameBean.class}, Void.TYPE);
        } else {
            // Download requests go to mGameDownloadInteractor, whose download callback is
            // registered only between onStart and onStop.
            mGameDownloadInteractor.downloadGame(game);
        }
    }
}
