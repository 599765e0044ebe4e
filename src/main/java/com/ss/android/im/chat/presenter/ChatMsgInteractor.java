/*
 * Runs one private chat screen: it keeps the raw IM messages in allChatMessages and the display
 * rows in chatMsgs, and reports every row change to a weakly held DataSetUpdater. It registers
 * itself as the message observer in onCreate and unregisters in detachView; until the first
 * history reply reaches onQueryMsg, the firstQuery flag makes the live send, add and receive
 * callbacks ignore events. History pages are requested by queryMessage and arrive in onQueryMsg,
 * while live batches for this chat go through onGetMsg to a FriendMessageAdder built on this
 * interactor. Text, image and game sends append their row at once, and later status callbacks
 * update that row in place. Game invites carry an invite token that is applied, verified, reloaded
 * or declined through GameNetUtils, and each status change is copied back into the matching raw
 * messages.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.smallgame.MeetGameCallback;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.ChatDraftManager;
import com.ss.android.im.api.IMApplyTokenResponse;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.chat.adapter.ChatMsgs;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.interfaces.MessageAware;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.model.MineGameChatMsg;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.model.ReportNotifyMsg;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.im.richcontent.upload.UploaderFactory;
import com.ss.android.im.richcontent.upload.uploader.ImageUploader;
import com.ss.android.im.util.ChatMessageUtil;
import com.ss.android.im.util.GameNetUtils;
import com.bytedance.frameworks.app.context.AppLifecycleMonitor;
import com.ss.android.newmedia.settings.ImSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for a MessageAware view that also takes IM message callbacks and game accept and
 * decline callbacks; every IM call and every callback filter is keyed by the chat partner's uid
 * from PresenterContext.
 */
public class ChatMsgInteractor extends
        BasePresenter<MessageAware> implements IMsgObserver, MeetGameCallback, IMessageInteractor {

    /**
     * Static redirect handle passed to the PatchProxy check at the top of most methods; when that
     * check reports support, the call is routed through accessDispatch and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page size for history queries; onQueryMsg also treats a reply of at least this many messages
     * as a sign that older pages may exist.
     */
    public static final int QUERY_SCALE = 20;

    /**
     * Display rows in screen order, which is the list handed to the adapter; every change to it
     * must be followed by the matching notify call with the right positions, or the adapter's view
     * goes out of step.
     */
    ChatMsgs chatMsgs = new ChatMsgs();
    /**
     * Raw messages sent here or received live through addFriendMsg; history pages from onQueryMsg
     * are not added, so status updates and token reloads that walk this list only reach those
     * messages.
     */
    List<ChatMessage> allChatMessages = new ArrayList<>();

    /**
     * Source of the chat partner's uid, game user and entry point.
     */
    PresenterContext presenterContext;

    /**
     * Stays true until the first history reply for this chat is handled, so rows are not updated
     * or added before the initial list is in place.
     */
    private boolean firstQuery = true;
    private FriendMessageAdder mFriendMessageAdder;
    /**
     * Held weakly so the interactor does not keep the adapter alive; get() may return null at any
     * time, which is why each use checks for null.
     */
    private WeakReference<DataSetUpdater<ChatMsg>> msgDataSetUpdaterWrapper;

    public ChatMsgInteractor(Context context, PresenterContext presenterContext) {
        super(context);
        this.presenterContext = presenterContext;
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        // When a redirect is registered for this method, the call is dispatched there and the rest
        // of the body is skipped; the same check opens most methods below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState,
                persistentState}, this, changeQuickRedirect, false, 16999, new Class[]{Bundle.class,
                Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState,
                    persistentState}, this, changeQuickRedirect, false, 16999, new Class[]{Bundle.class,
                    Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState, persistentState);
        AppLifecycleMonitor appLifecycleMonitor = ServiceLocator.get(AppLifecycleMonitor.class);
        IIMClient im = ServiceLocator.get(IIMClient.class);
        // Without an IM client nothing is registered, so no live callbacks arrive and the screen
        // shows only what it sends itself.
        if (null != im) {
            im.registerObserver(IMsgObserver.class, this);
        }

        // Created after registration; detachView clears its pending work.
        mFriendMessageAdder = new FriendMessageAdder(this);
    }


    @Override
    public void detachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17000, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17000, new Class[0],
                    void.class);
            return;
        }
        super.detachView();
        // Passing -1 as the current game id declines every own invite still pending whose game id
        // is not -1, since the screen is going away.
        rejectAllInviteMessage(-1);
        IIMClient im = ServiceLocator.get(IIMClient.class);
        if (null != im) {
            // Unregistering stops later callbacks from touching rows after the view is gone.
            im.unRegisterObserver(this);
        }
        if (mFriendMessageAdder != null) {
            // A null token clears all pending callbacks and messages on the adder, so no batch is
            // added after detach.
            mFriendMessageAdder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 拒绝除指定游戏外所有仍在等待中的己方游戏邀请
     */

    public void rejectAllInviteMessage(int curGameId) {
        if (PatchProxy.isSupport(new Object[]{curGameId}, this, changeQuickRedirect, false, 17001, new Class[]{int.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{curGameId}, this, changeQuickRedirect, false, 17001, new Class[]{int.class},
                    void.class);
            return;
        }
        // Nothing to decline unless there are raw messages and rows; both lists must be non-empty.
        if (allChatMessages == null || allChatMessages.size() == 0) {
            return;
        }
        if (chatMsgs == null || chatMsgs.size() == 0) {
            return;
        }


        // Only rows are walked, and only own game rows are considered; friend invites are never
        // declined here.
        for (int i = 0; i < chatMsgs.size(); i++) {
            ChatMsg msg = chatMsgs.get(i);
            if (msg instanceof MineGameChatMsg) {

                GameMessageObj obj = ((MineGameChatMsg) msg).mData;
                if (obj == null) {
                    continue;
                }
                // Pending means no result yet and a status of waiting, applying for a token or
                // verifying a token.
                if (isNeedSendRejectInfo(obj)) {

                    // The game the user is now playing is left alone; any other pending invite is
                    // declined on the server.
                    if (curGameId != obj.gameID) {
                        // The decline is sent first; the row and raw message are marked timed out
                        // only once the server answers.
                        GameNetUtils.declineGame(obj.inviteToken, new GameNetUtils.IMResponseCallBack<String>() {
                            @Override
                            public void onComplete(String response) {
                                // The same object is shared with the row, so this status shows
                                // when the row is next drawn; updateGameMessageStatus then writes
                                // it into the raw message for this invite.
                                obj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_TIME_OUT;
                                GameNetUtils.updateGameMessageStatus(allChatMessages, obj, getChatToUid());
                                GameUser user = presenterContext.getChatToGameUser();
                                // With no chat partner the event is skipped, but the status change
                                // above has already been made.
                                if (null == user) return;
                                JsonParamsBuilder builder = new JsonParamsBuilder();
                                builder.put("user_id", String.valueOf(user.userId));
                                // Any gender other than the exact string male, including null, is
                                // sent as 2.
                                builder.put("user_gender", "male".equals(user.gender) ? 1 : 2);
                                // A negative user id is reported as an AI partner: for example, an
                                // id of -3 gives is_ai 1 and an id of 42 gives 0.
                                builder.put("is_ai", user.userId >= 0 ? 0 : 1);
                                builder.put("game_id", obj.gameID);
                                builder.put("online_type", user.onlineState);
                                EventLogger.logEvent("refuse_game", builder.getJson());
                            }

                            // A failed decline is dropped, so the invite keeps its pending status.
                            @Override
                            public void onFailed(int i, String s) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * True only for an invite with no result in one of the three pending states; for example, an
     * accepted invite with no result gives false here although isNeedReloadToken gives true.
     */
    private boolean isNeedSendRejectInfo(GameMessageObj obj) {
        return obj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_NONE && (obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING
                || obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_APPLY_TOKEN
                || obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_VERIFY_TOKEN);
    }


    /**
     * Partner uid used both as the key for IM calls and to match callbacks to this chat.
     */
    final String getChatToUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17002, new Class[0],
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17002, new Class[0],
                    String.class);
        }
        return presenterContext.getChatToUid();
    }

    /**
     * Collects the text of up to the ten newest friend rows, newest first, each followed by a
     * newline; own rows and notices are skipped, and with no friend rows the result is an empty
     * string.
     */
    String getReportMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17003, new Class[0],
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17003, new Class[0],
                    String.class);
        }
        StringBuilder builder = new StringBuilder();
        int count = 10;
        // Walks backwards from the last row and stops once ten friend rows are taken; for example,
        // with three friend rows among twenty the result has three lines.
        for (int i = chatMsgs.size() - 1; i >= 0 && count > 0; i--) {
            ChatMsg msg = chatMsgs.get(i);
            if (msg instanceof FriendChatMsg) {
                builder.append(((FriendChatMsg) msg).getText()).append("\n");
                count--;
            }
        }
        return builder.toString();
    }

    /**
     * Asks for a page of QUERY_SCALE messages; the reply comes back later through onQueryMsg.
     */
    @Override
    public void queryMessage(long position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 17004, new Class[]{long.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 17004, new Class[]{long.class},
                    void.class);
            return;
        }
        IIMClient im = ServiceLocator.get(IIMClient.class);
        if (null != im && null != im.getService(IMsgService.class)) {
            // A negative position asks for the newest page; any other value is passed on as the
            // anchor for an older page.
            if (position < 0) {
                im.getService(IMsgService.class).queryHistoryMsg(getChatToUid(), QUERY_SCALE);
            } else {
                im.getService(IMsgService.class).queryHistoryMsg(getChatToUid(), position, QUERY_SCALE);
            }
        }
    }

    /**
     * Adds a batch of live messages from the partner, appends their rows, starts token checks for
     * incoming game invites and may add a notice row about a flagged text.
     */
    void addFriendMsg(List<ChatMessage> chatMessages) {
        if (PatchProxy.isSupport(new Object[]{chatMessages}, this, changeQuickRedirect, false, 17005, new Class[]{List.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{chatMessages}, this, changeQuickRedirect, false, 17005, new Class[]{List.class},
                    void.class);
            return;
        }

        // With no view the whole batch is dropped, including from allChatMessages.
        if (!hasMvpView()) {
            return;
        }

        ChatMessage reportMark = null;
        int code = 0;

        // Every text message is checked; when several are flagged, the last one's code and message
        // win: for three texts where only the second returns a nonzero code, that code and the
        // second message are kept.
        if (!CollectionUtils.isEmpty(chatMessages)) {
            // An exception ends the scan but keeps whatever was found before it.
            try {
                for (ChatMessage chatMessage : chatMessages) {
                    if (chatMessage.getMessageObj() instanceof TextMessage) {
                        int textCode = ChatMessageUtil.textMessageFilterSecret((TextMessage) chatMessage.getMessageObj());
                        if (textCode != 0) {
                            code = textCode;
                            reportMark = chatMessage;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        allChatMessages.addAll(chatMessages);
        // Taken before appending, so the new rows start at this index.
        int originSize = chatMsgs.size();
        List<ChatMsg> msgs = MessageUtil.convertToChatMsgs(chatMessages);

        if (!CollectionUtils.isEmpty(msgs)) {

            // The count is the number of rows actually added, which can be less than the batch
            // size.
            int count = chatMsgs.addAllToEnd(msgs);
            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            if (null != dataSetUpdater) {
                dataSetUpdater.notifyFriendMsgInserted(originSize, count, originSize);
            }

            // Index into the raw batch; it only moves forward, because rows keep the order of
            // their messages.
            int j = 0;
            for (int i = 0; i < count; i++) {
                ChatMsg msg = chatMsgs.get(originSize + i);
                // Only the count rows this batch added are walked, from originSize on; rows listed
                // already are skipped. The conversion drops messages that give no row, so the raw
                // message is the next one with the row's client id.
                while (chatMessages.get(j) == null || chatMessages.get(j).getClientMsgId() != msg.getClientMsgId()) {
                    j++;
                }
                ChatMessage chatMessage = chatMessages.get(j++);
                int position = originSize + i;
                // Each incoming invite is checked against the server as soon as it shows.
                if (msg instanceof FriendGameChatMsg) {
                    final GameMessageObj mData = ((FriendGameChatMsg) msg).mData;
                    // Marked as verifying before the request, so the row shows that state until
                    // the reply.
                    mData.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_VERIFY_TOKEN;

                    GameNetUtils.verifyGameToken(mData.inviteToken,
                            new GameNetUtils.IMResponseCallBack<IMVerifyTokenResponse>() {
                                @Override
                                public void onComplete(IMVerifyTokenResponse result) {
                                    // The row is redrawn only when processVerifyTokenInfo reports
                                    // a change, at the position worked out when the batch was
                                    // added.
                                    if (GameMessageUtil.processVerifyTokenInfo(getChatToUid(), chatMessage, mData, result)
                                            && dataSetUpdater != null) {
                                        dataSetUpdater.notifyItemChanged(position);
                                    }
                                    Logger.d("111222", "Token验证成功, token = " + mData.inviteToken);
                                }

                                @Override
                                public void onFailed(int errorCode, String error) {
                                    Logger.d("111222", "Token验证失败, token = " + mData.inviteToken);
                                }
                            });
                    //聊天界面收到好友端游戏邀请消息

                    GameUser user = presenterContext.getChatToGameUser();
                    // With no chat partner no event is logged for this message.
                    if (null != user) {
                        // Same fields as the refuse_game event, except that the user id is put as
                        // a number here rather than as a string.
                        JsonParamsBuilder builder = new JsonParamsBuilder();
                        builder.put("user_id", user.userId);
                        builder.put("user_gender", "male".equals(user.gender) ? 1 : 2);
                        builder.put("is_ai", user.userId >= 0 ? 0 : 1);
                        builder.put("game_id", mData.gameID);
                        builder.put("online_type", user.onlineState);
                        EventLogger.logEvent("receive_game", builder.getJson());
                    }
                }
            }
        }

        //如果消息不合法，显示解决方案
        String notifyTips = ChatMessageUtil.getNotifyMessageByCode(getContext(), code);
        // A notice row is added only when the code maps to non-empty text and a flagged message
        // exists, so a batch with no flagged text adds nothing.
        if (!TextUtils.isEmpty(notifyTips) && null != reportMark) {
            // The notice takes the flagged message's recipient and creation time, with the current
            // time as its own timestamp.
            ReportNotifyMsg reportNotify = new ReportNotifyMsg(reportMark.getToUser(), System.currentTimeMillis(), reportMark.getCreateTime(), notifyTips);
            // Appended after the batch's rows, so it always shows last.
            chatMsgs.addAllToEnd(Collections.<ChatMsg>singletonList(reportNotify));
            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            if (null != dataSetUpdater) {
                // Reported as an own insert at the new last position.
                dataSetUpdater.notifyMineMsgInserted(chatMsgs.size() - 1);
            }
        }
    }

    @Override
    public void sendImageMessage(ImageMessageObj data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17006, new Class[]{ImageMessageObj.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17006, new Class[]{ImageMessageObj.class},
                    void.class);
            return;
        }
        // Built before the upload so the row and the request share one client id.
        ChatMessage imageMsg = MessageUtil.preCreateImageChatMessage(getChatToUid(), data);
        UploaderFactory.getInstance().create(ImageUploader.class)
                .sendMessage(new ImageRequest(data.url, imageMsg, getChatToUid(), data.localFilePath));
        // Added to the raw list even with no view, while the row is added only when a view is
        // attached.
        allChatMessages.add(imageMsg);
        if (hasMvpView()) {
            ChatMsg chatMsg = MessageUtil.convertToChatMsg(imageMsg);
            if (null != chatMsg) {
                // addToEnd returns false when the row is not taken, and then no insert is
                // reported.
                if (chatMsgs.addToEnd(chatMsg)) {
                    DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                    if (null != dataSetUpdater) {
                        dataSetUpdater.notifyMineMsgInserted(chatMsgs.size() - 1);
                    }
                }
            }
        }
    }

    @Override
    public void sendGameMessage(GameMessageObj gameMessageObj) {
        if (PatchProxy.isSupport(new Object[]{gameMessageObj}, this, changeQuickRedirect, false, 17007, new Class[]{GameMessageObj.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameMessageObj}, this, changeQuickRedirect, false, 17007, new Class[]{GameMessageObj.class},
                    void.class);
            return;
        }
        final ChatMessage chatMessage = MessageUtil.createGameMessage(getChatToUid(), gameMessageObj);
        IIMClient iimClient = ServiceLocator.get(IIMClient.class);
        // Without a message or an IM client nothing happens, not even a row.
        if (chatMessage != null && iimClient != null) {
            // Set to normal before the token request, so the row starts out looking sent rather
            // than failed.
            chatMessage.setStatus(IMEnum.MsgStatus.NORMAL);
            allChatMessages.add(chatMessage);

            // Final copies for use inside the callback.
            final GameMessageObj finalGameMessageObj = gameMessageObj;
            final IIMClient finalIimClient = iimClient;
            Logger.d("111222", "验证Token, token = " + gameMessageObj.inviteToken);
            GameNetUtils.applyGameToken(gameMessageObj.gameID, gameMessageObj.gameVersion, getChatToUid(), new GameNetUtils.IMResponseCallBack<IMApplyTokenResponse>() {
                @Override
                public void onComplete(IMApplyTokenResponse result) {
                    // A null result leaves the invite unsent and the row unchanged.
                    if (result != null) {
                        GameMessageUtil.processApplyTokenInfo(chatMessage, finalGameMessageObj, result);

                        // The invite waits for the partner once the token is in place, and then
                        // the message goes out.
                        finalGameMessageObj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING;
                        finalIimClient.getService(IMsgService.class).sendMessage(getChatToUid(), chatMessage);

                        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                        // refreshMsg finds the row by client id and returns its index, or a
                        // negative value when no row has it.
                        int changed = chatMsgs.refreshMsg(chatMessage.getClientMsgId());
                        if (null != dataSetUpdater && changed >= 0) {
                            dataSetUpdater.notifyItemChanged(changed);
                        }

                        Logger.d("111222", "Token验证成功, 消息发送出去 token = " + finalGameMessageObj.inviteToken);
                    }
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    Logger.d("111222", "Token验证失败, token = " + finalGameMessageObj.inviteToken);
                    // The row is found by client id again, since its index may have moved since
                    // the send.
                    int position = chatMsgs.refreshMsg(chatMessage.getClientMsgId());
                    //更改UI状态需要主动通知
                    ChatMsg msg = position >= 0 ? chatMsgs.get(position) : null;
                    //替换那条消息更新缓存
                    if (msg instanceof MineGameChatMsg) {
                        ((MineGameChatMsg) msg).setStatus(MineChatMsg.FAIL);
                        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                        if (null != dataSetUpdater) {
                            dataSetUpdater.notifyItemChanged(position);
                        }
                        IMsgService msgService = getMsgService();
                        if (msgService != null) {
                            chatMessage.setStatus(IMEnum.MsgStatus.FAIL);
                            msgService.addMsg(chatMessage);
                        }
                    }
                }
            });

            // The row is appended right after the token request starts; both callbacks find it
            // later by client id rather than by position.
            if (hasMvpView()) {
                ChatMsg chatMsg = MessageUtil.convertToChatMsg(chatMessage);
                if (null != chatMsg) {
                    if (chatMsgs.addToEnd(chatMsg)) {
                        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                        if (null != dataSetUpdater) {
                            dataSetUpdater.notifyMineMsgInserted(chatMsgs.size() - 1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void sendMessage(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 17008, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 17008, new Class[]{String.class},
                    void.class);
            return;
        }
        TextMessage messageObj = new TextMessage();
        messageObj.text = content;
        ChatMessage message = MessageUtil.createPersonTextChatMessage(getChatToUid(), messageObj);

        IIMClient im = ServiceLocator.get(IIMClient.class);
        if (null != im) {
            // Logs the IM login and channel state before each send.
            PrivateLetterUtils.log("im login 状态: " + im.getService(IIMSDKService.class).isIMOnline());
            PrivateLetterUtils.log("长链接状态:   " + WsChannelState.isConnected());
            // The row is added whether or not a client exists; onSendMsg later updates its status.
            im.getService(IMsgService.class).sendMessage(getChatToUid(), message);
        }

        if (hasMvpView()) {
            ChatMsg chatMsg = MessageUtil.convertToChatMsg(message);
            if (null != chatMsg) {
                if (chatMsgs.addToEnd(chatMsg)) {
                    DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                    if (null != dataSetUpdater) {
                        dataSetUpdater.notifyMineMsgInserted(chatMsgs.size() - 1);
                    }
                }
            }
        }

        // Added to the raw list after the row, and even when no view is attached.
        allChatMessages.add(message);

        String from = presenterContext.getFrom();
        // The first-chat marker is only touched when the chat was opened from somewhere other than
        // the message list.
        if (!TextUtils.isEmpty(from) && !from.equals("message_list")) {

            // The marker has the form userId,flag. An empty marker becomes the current user's id
            // with true; one holding another user's id is reset to the current id with true.
            if (TextUtils.isEmpty(ImSettings.getFirstChat())) {
                ImSettings.saveFirstChat(GameAccountManager.getInstance().getUserId() + "," + true);
            } else {
                String[] split = ImSettings.getFirstChat().split(",");
                // Any other stored value, including a malformed one that does not split into two
                // parts, is written as the current id with false; for example, with user 7 the
                // stored value 7,true becomes 7,false.
                if (split.length == 2 && !split[0].equals(String.valueOf(GameAccountManager.getInstance().getUserId()))) {
                    ImSettings.saveFirstChat(GameAccountManager.getInstance().getUserId() + "," + true);
                } else {
                    //人家已经不是新朋友了。
                    ImSettings.saveFirstChat(GameAccountManager.getInstance().getUserId() + "," + false);
                }
            }
        }
    }

    @Override
    public void resendMessage(MineChatMsg mineChatMsg) {
        if (PatchProxy.isSupport(new Object[]{mineChatMsg}, this, changeQuickRedirect, false, 17009, new Class[]{MineChatMsg.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{mineChatMsg}, this, changeQuickRedirect, false, 17009, new Class[]{MineChatMsg.class},
                    void.class);
            return;
        }

        if (null != mineChatMsg) {
            // Holds only the client id and the two uids, enough for deleteMsg to identify the old
            // message.
            ChatMessage message = new ChatMessage();

            message.setClientMsgId(mineChatMsg.getClientMsgId());
            message.setToUser(getChatToUid());

            IIMClient im = ServiceLocator.get(IIMClient.class);
            // The sender uid comes from the auth service only when an IM client exists; otherwise
            // 0 is used.
            message.setFromUser(im != null ? IMClient.getService(IAuthService.class).getUid() : 0);
            if (null != im) {
                im.getService(IMsgService.class).deleteMsg(message);
            }

            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            if (chatMsgs.contain(mineChatMsg)) {

                // remove returns the row's former index, or a negative value, in which case no
                // removal is reported.
                int position = chatMsgs.remove(mineChatMsg);
                if (null != dataSetUpdater && position >= 0) {
                    dataSetUpdater.notifyItemRemoved(position);
                }
            }


            // The row's text is the source for rebuilding an image message, a game row reuses its
            // own game object, and any other row is resent as text.
            if (mineChatMsg instanceof MineImageChatMsg) {
                sendImageMessage(ImageMessageObj.create(mineChatMsg.getText()));
            } else if (mineChatMsg instanceof MineGameChatMsg) {
                sendGameMessage(((MineGameChatMsg) mineChatMsg).mData);
            } else {
                sendMessage(mineChatMsg.getText());
            }
        }
    }

    @Override
    public void saveDraft(String draftContent) {
        if (PatchProxy.isSupport(new Object[]{draftContent}, this, changeQuickRedirect, false, 17010, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{draftContent}, this, changeQuickRedirect, false, 17010, new Class[]{String.class},
                    void.class);
            return;
        }
        ChatDraftManager.inst(getContext()).putDraft(getChatToUid(), draftContent);
    }

    @Override
    public void setDataSetUpdater(DataSetUpdater<ChatMsg> dataSetUpdater) {
        if (PatchProxy.isSupport(new Object[]{dataSetUpdater}, this, changeQuickRedirect, false, 17011,
                new Class[]{DataSetUpdater.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{dataSetUpdater}, this, changeQuickRedirect, false, 17011,
                    new Class[]{DataSetUpdater.class}, void.class);
            return;
        }
        msgDataSetUpdaterWrapper = new WeakReference<>(dataSetUpdater);
        if (null != dataSetUpdater) {
            dataSetUpdater.setData(Collections.unmodifiableList(chatMsgs.getOriginalList()));
        }
    }

    @Nullable
    final DataSetUpdater<ChatMsg> getDataSetUpdater() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17012, new Class[0],
                DataSetUpdater.class)) {
            return (DataSetUpdater<ChatMsg>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17012, new Class[0],
                    DataSetUpdater.class);
        }
        return null == msgDataSetUpdaterWrapper ? null : msgDataSetUpdaterWrapper.get();
    }

    /**
     * Reads the draft saved for this partner and puts it in the view; a view must be attached,
     * since getMvpView's result is used without a check.
     */
    public void restoreDraft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17013, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17013, new Class[0],
                    void.class);
            return;
        }
        String draft = ChatDraftManager.inst(getContext()).queryDraft(getChatToUid());
        getMvpView().setDraft(draft);
    }

    @Override
    public void onAddMsg(String toUid, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{toUid, msg}, this, changeQuickRedirect, false, 17014,
                new Class[]{String.class, ChatMessage.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{toUid, msg}, this, changeQuickRedirect, false, 17014,
                    new Class[]{String.class, ChatMessage.class}, void.class);
            return;
        }
        if (null != msg && !firstQuery && hasMvpView() && TextUtils.equals(toUid, getChatToUid())
                && MessageUtil.isSelf(msg)) {
            ChatMsg chatMsg = MessageUtil.convertToChatMsg(msg);
            if (null != chatMsg) {
                // The position is looked up after the update, and only a non-negative index is
                // reported.
                if (chatMsgs.contain(chatMsg) && chatMsgs.updateItem(chatMsg)) {
                    DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                    if (null != dataSetUpdater) {
                        int position = chatMsgs.indexOf(chatMsg);
                        if (position >= 0) {
                            dataSetUpdater.notifyItemChanged(position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSendMsg(String toUid, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{toUid, msg}, this, changeQuickRedirect, false, 17015,
                new Class[]{String.class, ChatMessage.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{toUid, msg}, this, changeQuickRedirect, false, 17015,
                    new Class[]{String.class, ChatMessage.class}, void.class);
            return;
        }
        if (!firstQuery && null != msg) {
            Logger.i("imdebug", "onSendMsg " + msg.getStatus());
            if (hasMvpView() && TextUtils.equals(toUid, getChatToUid()) && MessageUtil.isSelf(msg)) {
                ChatMsg chatMsg = MessageUtil.convertToChatMsg(msg);
                if (null != chatMsg) {
                    if (chatMsgs.contain(chatMsg) && chatMsgs.updateItem(chatMsg)) {
                        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                        if (null != dataSetUpdater) {
                            int position = chatMsgs.indexOf(chatMsg);
                            // A failed row logs a sent_fail dialog event before the redraw.
                            if (chatMsg instanceof MineChatMsg && ((MineChatMsg) chatMsg).failed()) {
                                onEvent("sent_fail");
                            }
                            dataSetUpdater.notifyItemChanged(position);
                        }
                    }
                }
                // This step runs even when no row was found for the message.
                if (msg.getStatus() == IMEnum.MsgStatus.FAIL) {
                    PrivateLetterUtils.log("fail code : " + msg.getStatus());
                    handleErrorCodeMessage(msg);
                } else {
                    // A null content is reported as a length of 0.
                    getMvpView().onMessageSent(msg.getContent() != null ? msg.getContent().length() : 0);
                }
            }
        }
    }

    /**
     * Reads ErrorCode and ErrorDescr from the message's ext info and shows the description as a
     * system notice row, which is also passed to addMsg.
     */
    private void handleErrorCodeMessage(ChatMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 17016,
                new Class[]{ChatMessage.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 17016,
                    new Class[]{ChatMessage.class}, void.class);
            return;
        }
        // Without ext info no notice is shown.
        if (message != null && !StringUtils.isEmpty(message.getExtInfo())) {
            try {
                IMsgService msgService = getMsgService();
                JSONObject js = new JSONObject(message.getExtInfo());
                int errorCode = js.getInt("ErrorCode");
                String errorDetail = js.getString("ErrorDescr");
                // Only a default branch exists, so every code gives the same notice; a missing key
                // throws JSONException, and then nothing is added.
                switch (errorCode) {
                    default:
                        ChatMessage systemErrorMsg = MessageUtil.getOnePersistentSystemMessage(getChatToUid(), errorDetail);
                        ChatMsg chatMsg = MessageUtil.convertToChatMsg(systemErrorMsg);
                        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
                        if (null != chatMsg) {
                            if (chatMsgs.addToEnd(chatMsg)) {
                                if (null != dataSetUpdater) {
                                    dataSetUpdater.notifyMineMsgInserted(chatMsgs.size() - 1);
                                }
                            }
                        }
                        if (msgService != null) {
                            msgService.addMsg(systemErrorMsg);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetMsg(String toUid, List<ChatMessage> msgs, int code) {
        if (PatchProxy.isSupport(new Object[]{toUid, msgs, new Integer(code)}, this, changeQuickRedirect, false, 17017,
                new Class[]{String.class, List.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{toUid, msgs, new Integer(code)}, this, changeQuickRedirect, false, 17017,
                    new Class[]{String.class, List.class, int.class}, void.class);
            return;
        }
        if (!firstQuery && TextUtils.equals(toUid, getChatToUid())) {
            if (null != mFriendMessageAdder) {
                mFriendMessageAdder.add(msgs);
            }
        }
    }

    /**
     * Deletions, session changes and unread counts are not shown on this screen.
     */
    @Override
    public void onDelMsg(String toUid, List<ChatMessage> msgs) {

    }

    @Override
    public void onDelSession(String toUid, boolean secret) {

    }

    @Override
    public void onSessionQuery(Map<String, SessionItem> sessionItemMap) {

    }

    @Override
    public void onUnreadCount(String uid, int count) {

    }

    /**
     * Handles a history reply for this chat: the first reply replaces the rows, later ones are put
     * in front, and pull-to-load is enabled or disabled by the size of the reply.
     */
    @Override
    public void onQueryMsg(String toUid, List<ChatMessage> msgs) {
        if (PatchProxy.isSupport(new Object[]{toUid, msgs}, this, changeQuickRedirect, false, 17018,
                new Class[]{String.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{toUid, msgs}, this, changeQuickRedirect, false, 17018,
                    new Class[]{String.class, List.class}, void.class);
            return;
        }
        if (hasMvpView() && TextUtils.equals(toUid, getChatToUid())) {
            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            // Cleared first so nothing shown before the first reply stays.
            if (firstQuery) {
                firstQuery = false;

                chatMsgs.clear();
                List<ChatMsg> chatMsgList = MessageUtil.convertToChatMsgs(msgs);

                // Token checks start before the rows are added; their callbacks look the rows up
                // by indexOf when the reply comes.
                reloadToken(msgs, chatMsgList);

                chatMsgs.addAllToEnd(chatMsgList);
                // The adapter gets the full list only when there are rows; an empty first reply
                // leaves it as it was.
                if (!chatMsgs.isEmpty()) {
                    if (null != dataSetUpdater) {
                        dataSetUpdater.setData(Collections.unmodifiableList(chatMsgs.getOriginalList()));
                    }
                }
            } else {

                int count = 0;
                List<ChatMsg> chatMsgList = MessageUtil.convertToChatMsgs(msgs);

                reloadToken(msgs, chatMsgList);

                // Walking from the end and adding each row at the head keeps the reply's order:
                // for a reply a, b, c the rows go in as c, then b, then a, giving a, b, c in front
                // of the old rows.
                for (int i = chatMsgList.size() - 1; i >= 0; i--) {
                    // Rows already in the list are skipped, so an overlapping page adds only the
                    // new ones.
                    if (null != chatMsgList.get(i) && !chatMsgs.contain(chatMsgList.get(i)) && chatMsgs.addToHead(chatMsgList.get(i))) {
                        count++;
                    }
                }
                if (count > 0) {
                    if (null != dataSetUpdater) {
                        // All prepended rows sit at the top, so one range insert starting at 0
                        // covers them.
                        dataSetUpdater.notifyHistoryMsgInserted(0, count);
                    }
                }
            }
            // A full page suggests that more history exists: a reply of 20 keeps pulling enabled
            // and 19 disables it. Both branches run this step, including a first reply with no
            // rows.
            boolean pullEnable = msgs.size() >= QUERY_SCALE;
            getMvpView().enablePullState(pullEnable);
        }
    }

    @Nullable
    final IMsgService getMsgService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17019, new Class[0],
                IMsgService.class)) {
            return (IMsgService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17019, new Class[0],
                    IMsgService.class);
        }
        IIMClient im = ServiceLocator.get(IIMClient.class);
        return null == im ? null : im.getService(IMsgService.class);
    }

    /**
     * Does nothing here.
     */
    @Override
    public void readyToQuery() {

    }

    /**
     * Reports a private_letter dialog event whose JSON holds the action under the key dialog; a
     * JSON error is logged and no event is sent.
     */
    private void onEvent(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 17020, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 17020, new Class[]{String.class},
                    void.class);
            return;
        }
        JSONObject jsCopy = new JSONObject();
        try {
            jsCopy.put("dialog", action);
            EventReporter.onEvent(getContext(), "private_letter", "dialog", 0, 0, jsCopy);
        } catch (JSONException e) {
            PrivateLetterUtils.log(e);
        }
    }

    @Override
    public void tryJumpToListBottom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17021, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17021, new Class[0],
                    void.class);
            return;
        }
        try {
            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            if (null != dataSetUpdater) {
                dataSetUpdater.notifyMsgInserted();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Marks the game object of a given invite row accepted or declined, copies the status into the
     * raw messages and redraws the row; nothing happens when the row is not listed or no adapter
     * is set.
     */
    public void notifyMsgChanged(ChatMsg chatMsg, String inviteToken, Boolean isAccept) {
        if (PatchProxy.isSupport(new Object[]{chatMsg, inviteToken, isAccept}, this, changeQuickRedirect, false, 17022,
                new Class[]{ChatMsg.class, String.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{chatMsg, inviteToken, isAccept}, this, changeQuickRedirect, false, 17022,
                    new Class[]{ChatMsg.class, String.class, Boolean.class}, void.class);
            return;
        }

        if (chatMsgs == null) {
            return;
        }
        if (chatMsgs.contain(chatMsg)) {
            DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
            if (null != dataSetUpdater) {
                GameMessageObj obj = null;
                // Own and friend rows get the same status, chosen from isAccept.
                if (chatMsg instanceof MineGameChatMsg && ((MineGameChatMsg) chatMsg).mData != null) {
                    obj = ((MineGameChatMsg) chatMsg).mData;
                    obj.gameStatus = isAccept ? GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED : GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED;

                } else if (chatMsg instanceof FriendGameChatMsg && ((FriendGameChatMsg) chatMsg).mData != null) {
                    obj = ((FriendGameChatMsg) chatMsg).mData;
                    obj.gameStatus = isAccept ? GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED : GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED;
                }
                // Copies the new status into every raw message that has the same invite token.
                updateGameMessageStatus(obj);
                int position = chatMsgs.indexOf(chatMsg);

                getDataSetUpdater().notifyItemChanged(position);
            }
        }
    }

    /**
     * Finds raw messages by invite token and rewrites their content and ext from the given object,
     * then hands each one to GameMessageUtil.updateChatMessage.
     */
    private void updateGameMessageStatus(GameMessageObj gameMessageObj) {
        if (PatchProxy.isSupport(new Object[]{gameMessageObj}, this, changeQuickRedirect, false, 17023,
                new Class[]{GameMessageObj.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameMessageObj}, this, changeQuickRedirect, false, 17023,
                    new Class[]{GameMessageObj.class}, void.class);
            return;
        }
        if (allChatMessages == null || allChatMessages.size() == 0) {
            return;
        }
        String inviteToken = gameMessageObj.inviteToken;

        // Only messages in allChatMessages are reached, so history rows are not updated here.
        for (ChatMessage chatMessage : allChatMessages) {
            // A message whose object is already a GameMessageObj is compared directly.
            if (chatMessage.getMessageObj() instanceof GameMessageObj) {
                GameMessageObj gameMessageObjTemp = (GameMessageObj) chatMessage.getMessageObj();
                if (StringUtils.equal(gameMessageObjTemp.inviteToken, inviteToken)) {
                    chatMessage.setContent(gameMessageObj.getContentString());
                    chatMessage.setExt(gameMessageObj.getExtraString());
                    GameMessageUtil.updateChatMessage(getChatToUid(), chatMessage, null);
                }
            } else {
                try {
                    // Other messages are parsed as game JSON from the ext, or from the content
                    // when the ext is empty; a parse failure or a non-game message is skipped
                    // silently.
                    GameMessageObj gameMessageObjTemp = new Gson().fromJson(StringUtils.isEmpty(chatMessage.getExt()) ? chatMessage.getContent() : chatMessage.getExt(), GameMessageObj.class);
                    if (StringUtils.equal(gameMessageObjTemp.inviteToken, inviteToken)) {
                        chatMessage.setContent(gameMessageObj.getContentString());
                        chatMessage.setExt(gameMessageObj.getExtraString());
                        GameMessageUtil.updateChatMessage(getChatToUid(), chatMessage, null);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Returns the live list itself, so a caller's changes affect this interactor.
     */
    public List<ChatMessage> getAllChatMessages() {
        return allChatMessages;
    }

    /**
     * Starts token reloads for the game rows of a history reply by pairing each message with the
     * row at the same index.
     */
    public void reloadToken(List<ChatMessage> msgs, List<ChatMsg> chatMsgList) {
        if (PatchProxy.isSupport(new Object[]{msgs, chatMsgList}, this, changeQuickRedirect, false, 17024,
                new Class[]{List.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{msgs, chatMsgList}, this, changeQuickRedirect, false, 17024,
                    new Class[]{List.class, List.class}, void.class);
            return;
        }
        if (msgs == null || msgs.size() == 0 || chatMsgList == null || chatMsgList.size() == 0) {
            return;
        }
        // Pairing by index needs the lists to match one to one; if conversion dropped a message,
        // for example five messages giving four rows, no token is reloaded.
        if (msgs.size() != chatMsgList.size()) {
            return;
        }
        ChatMessage chatMessage;
        ChatMsg chatMsg;
        for (int i = 0, size = msgs.size(); i < size; i++) {
            chatMessage = msgs.get(i);
            chatMsg = chatMsgList.get(i);
            if (chatMsg instanceof FriendGameChatMsg) {
                doReloadToken(chatMessage, chatMsg, ((FriendGameChatMsg) chatMsg).mData);
            } else if (chatMsg instanceof MineGameChatMsg) {
                doReloadToken(chatMessage, chatMsg, ((MineGameChatMsg) chatMsg).mData);
            }
        }
    }

    /**
     * 应用从后台切换到前台的时候,需要刷新部分消息的token状态
     */
    public void reloadTokeWhenResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17025, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17025, new Class[0],
                    void.class);
            return;
        }
        if (allChatMessages == null || allChatMessages.size() == 0) {
            return;
        }
        if (chatMsgs == null || chatMsgs.size() == 0) {
            return;
        }

        ChatMessage chatMessage;
        ChatMsg chatMsg;
        // Only raw messages are walked, so history rows are not reloaded here.
        int msgSize = allChatMessages.size();
        for (int i = 0; i < msgSize; i++) {
            chatMessage = allChatMessages.get(i);
            // Pairs each raw message with the row of its client id, since the two lists need not
            // match one to one: history rows, messages that give no row, rows listed already and
            // notice rows. A raw message with no row is passed over.
            int index = chatMsgs.refreshMsg(chatMessage.getClientMsgId());
            if (index >= 0) {
                chatMsg = chatMsgs.get(index);
            } else {
                continue;
            }
            if (chatMsg instanceof FriendGameChatMsg) {
                doReloadToken(chatMessage, chatMsg, ((FriendGameChatMsg) chatMsg).mData);
            } else if (chatMsg instanceof MineGameChatMsg) {
                doReloadToken(chatMessage, chatMsg, ((MineGameChatMsg) chatMsg).mData);
            }
        }
    }

    /**
     * Checks a pending invite's token on the server and redraws the row with the result.
     */
    private void doReloadToken(ChatMessage chatMessage, final ChatMsg chatMsg, final GameMessageObj gameMessageObj) {

        if (PatchProxy.isSupport(new Object[]{chatMessage, chatMsg, gameMessageObj}, this, changeQuickRedirect, false, 17026,
                new Class[]{ChatMessage.class, ChatMsg.class, GameMessageObj.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{chatMessage, chatMsg, gameMessageObj}, this, changeQuickRedirect, false, 17026,
                    new Class[]{ChatMessage.class, ChatMsg.class, GameMessageObj.class}, void.class);
            return;
        }

        if (gameMessageObj == null) {
            return;
        }
        // Only unfinished invites are checked.
        if (!isNeedReloadToken(gameMessageObj)) {
            return;
        }
        final ChatMessage chatMessageTemp = chatMessage;
        final GameMessageObj gameMessageObjTemp = gameMessageObj;

        GameNetUtils.verifyGameToken(gameMessageObj.inviteToken, new GameNetUtils.IMResponseCallBack<IMVerifyTokenResponse>() {
            @Override
            public void onComplete(IMVerifyTokenResponse result) {
                // The reply updates the raw message and the shared game object; the row's index is
                // looked up now, since rows may have moved since the request.
                GameMessageUtil.processLoadResultInfo(getChatToUid(), chatMessageTemp, gameMessageObjTemp, result);

                if (getDataSetUpdater() != null) {
                    int index = chatMsgs.indexOf(chatMsg);
                    getDataSetUpdater().notifyItemChanged(index);
                }
            }

            // A failed check leaves the row as it was.
            @Override
            public void onFailed(int errorCode, String error) {

            }
        });
    }

    /**
     * True for the three pending states, and also for a completed or accepted invite that has no
     * result yet; for example, completed with no result gives true, and declined gives false.
     */
    private boolean isNeedReloadToken(GameMessageObj obj) {
        if (obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING
                || obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_APPLY_TOKEN
                || obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_VERIFY_TOKEN) {
            return true;
        } else if (obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED && obj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_NONE) {
            return true;
        } else if (obj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED && obj.gameResult == GameMessageObj.GAME_RESULT.GAME_RESULT_NONE) {
            return true;
        }
        return false;
    }

    @Override
    public void onReceiveAcceptGameMsg(String gameToken) {
        if (PatchProxy.isSupport(new Object[]{gameToken}, this, changeQuickRedirect, false, 17027, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameToken}, this, changeQuickRedirect, false, 17027, new Class[]{String.class},
                    void.class);
            return;
        }
        if (chatMsgs == null || chatMsgs.size() == 0) {
            return;
        }
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            ChatMsg msg = chatMsgs.get(i);
            if (msg instanceof MineGameChatMsg && ((MineGameChatMsg) msg).mData != null) {
                if (StringUtils.equal(((MineGameChatMsg) msg).mData.inviteToken, gameToken)) {
                    notifyMsgChanged(msg, gameToken, true);
                }
            } else if (msg instanceof FriendGameChatMsg && ((FriendGameChatMsg) msg).mData != null) {
                if (StringUtils.equal(((FriendGameChatMsg) msg).mData.inviteToken, gameToken)) {
                    notifyMsgChanged(msg, gameToken, true);
                }
            }
        }
    }

    @Override
    public void onReceiveDeclineGameMsg(String gameToken) {
        if (PatchProxy.isSupport(new Object[]{gameToken}, this, changeQuickRedirect, false, 17028, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameToken}, this, changeQuickRedirect, false, 17028, new Class[]{String.class},
                    void.class);
            return;
        }
        if (chatMsgs == null || chatMsgs.size() == 0) {
            return;
        }
        DataSetUpdater<ChatMsg> dataSetUpdater = getDataSetUpdater();
        if (null != dataSetUpdater) {
            int size = chatMsgs.size();
            for (int i = 0; i < size; i++) {
                ChatMsg msg = chatMsgs.get(i);
                GameMessageObj obj = null;
                if (msg instanceof MineGameChatMsg && ((MineGameChatMsg) msg).mData != null) {
                    if (((MineGameChatMsg) msg).mData.inviteToken.equals(gameToken)) {
                        obj = null;
                        if (((MineGameChatMsg) msg).mData != null) {
                            obj = ((MineGameChatMsg) msg).mData;
                            // Own invites that were declined show as declined.
                            obj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_DECLINED;//取消游戏
                        }
                        updateGameMessageStatus(obj);
                        int position = chatMsgs.indexOf(msg);
                        getDataSetUpdater().notifyItemChanged(position);
                    }
                } else if (msg instanceof FriendGameChatMsg && ((FriendGameChatMsg) msg).mData != null) {
                    if (((FriendGameChatMsg) msg).mData.inviteToken.equals(gameToken)) {
                        if (((FriendGameChatMsg) msg).mData != null) {
                            obj = ((FriendGameChatMsg) msg).mData;
                            // A friend's invite that was declined shows as timed out, not as
                            // declined.
                            obj.gameStatus = GameMessageObj.GAME_STATUS.GAME_STATUS_TIME_OUT;
                        }
                        // The raw messages are updated before the row is redrawn.
                        updateGameMessageStatus(obj);
                        int position = chatMsgs.indexOf(msg);
                        getDataSetUpdater().notifyItemChanged(position);
                    }
                }
            }
        }
    }


}
