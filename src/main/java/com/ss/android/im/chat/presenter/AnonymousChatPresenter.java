/*
 * Runs an anonymous chat screen. It reads the peer uid and entry source from the launch arguments,
 * marks that conversation read, and forwards view requests to three interactors built in the
 * constructor. Sending, resending, drafts, history queries and list scrolling go to the
 * chat-message interactor. Reporting, blocking and the more menu go to the top-bar interactor,
 * while avatar, title and profile navigation go to the user-info interactor. Each interactor is
 * given this presenter, which exposes the peer uid and entry source through getChatToUid and
 * getFrom; both are empty strings until onCreate runs.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.lite.startup.AnonymousIdManager;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.chat.activity.IChatActivity;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;

public class AnonymousChatPresenter extends MvpPresenter<IChatActivity> implements AnonyPresenterContext, IAnonyChatPresenter<IChatActivity>, TopBarContext {

    /**
     * Shared by the PatchProxy.isSupport checks that open most methods below; whenever isSupport
     * returns false, a method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty, and onCreate also falls back to empty, so the field is never null and
     * selfAnony can call startsWith on it without a check.
     */
    private String chatToUid = "";
    private AnonyTopBarInteractor mTopBarInteractor;
    private AnonyChatMsgInteractor mChatMsgInteractor;
    private AnonyInteractor mUserInfoInteractor;
    private String mFromWhere = "";
    /**
     * Command code sent to the IM error monitor with each uid-check report from sendMonitorData.
     */
    private static final int CMD_SEND_UID_ERROR_INFO = 6;

    /**
     * Registers each interactor with addInteractor right after creating it; the top-bar interactor
     * receives this presenter in two parameters.
     */
    public AnonymousChatPresenter(Context context) {
        super(context);
        mTopBarInteractor = new AnonyTopBarInteractor(context, this, this);
        addInteractor(mTopBarInteractor);
        mChatMsgInteractor = new AnonyChatMsgInteractor(context, this);
        addInteractor(mChatMsgInteractor);
        mUserInfoInteractor = new AnonyInteractor(context, this);
        addInteractor(mUserInfoInteractor);
    }

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        // When PatchProxy.isSupport accepts the call, the same arguments go through accessDispatch
        // and the local body is skipped; the other guarded methods below follow the same pattern.
        if (PatchProxy.isSupport(new Object[]{args, savedInstance}, this, changeQuickRedirect, false, 16582, new Class[]{Bundle.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{args, savedInstance}, this, changeQuickRedirect, false, 16582, new Class[]{Bundle.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Bundle.getString with a default returns that default for a missing key or a null value,
        // so a launch without uid or click extras leaves both fields empty rather than null.
        chatToUid = args.getString("uid", "");
        mFromWhere = args.getString("click", "");
        // The conversation is marked read on entry and again in onPause, so messages that arrive
        // while the screen is open are cleared as well when the user leaves.
        ChatSdkManager.getInstance().markConversationAsRead(chatToUid);
        super.onCreate(args, savedInstance);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16583, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Runs on every return to the screen, not just the first, so the draft stored through
        // saveDraft and the peer's avatar and title are reloaded each time.
        mChatMsgInteractor.restoreDraft();
        mUserInfoInteractor.refreshAvatarAndTitle();
        // Night mode comes from the app-wide setting on each resume, so a change made elsewhere is
        // applied when the user comes back.
        getMvpView().setNightMode(AppContext.getInstance().isNightMode());
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        ChatSdkManager.getInstance().markConversationAsRead(chatToUid);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16585, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void queryMessage(long messageId) {
        if (PatchProxy.isSupport(new Object[]{new Long(messageId)}, this, changeQuickRedirect, false, 16586, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(messageId)}, this, changeQuickRedirect, false, 16586, new Class[]{long.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.queryMessage(messageId);

    }

    /**
     * The send, resend, draft and updater methods keep no state here; each passes its argument
     * unchanged to the chat-message interactor, which also receives the list updater given to
     * setDataSetUpdater.
     */
    @Override
    public void sendMessage(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 16587, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 16587, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.sendMessage(text);
    }

    @Override
    public void sendImageMessage(ImageMessageObj obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 16588, new Class[]{ImageMessageObj.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 16588, new Class[]{ImageMessageObj.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.sendImageMessage(obj);
    }

    /**
     * Has no effect in this presenter; game messages are not passed to any interactor.
     */
    @Override
    public void sendGameMessage(GameMessageObj obj) {

    }

    @Override
    public void sendNewDongtaiMessage(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16589, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16589, new Class[]{long.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.sendNewDongtaiMessage(id);
    }

    @Override
    public void resendMessage(MineChatMsg pMsg) {
        if (PatchProxy.isSupport(new Object[]{pMsg}, this, changeQuickRedirect, false, 16590, new Class[]{MineChatMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pMsg}, this, changeQuickRedirect, false, 16590, new Class[]{MineChatMsg.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.resendMessage(pMsg);
    }

    /**
     * Both report overloads go to the top-bar interactor, which also handles blocking through
     * addToBlackList and onConfirmBlock.
     */
    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16591, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16591, new Class[0], Void.TYPE);
            return;
        }
        mTopBarInteractor.report();

    }

    @Override
    public void report(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 16592, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 16592, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTopBarInteractor.report(text);
    }

    @Override
    public void addToBlackList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16593, new Class[0], Void.TYPE);
            return;
        }
        mTopBarInteractor.addToBlackList();
    }

    @Override
    public void clickMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16594, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16594, new Class[0], Void.TYPE);
            return;
        }
        mTopBarInteractor.clickMore();
    }

    @Override
    public void onConfirmBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16595, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16595, new Class[0], Void.TYPE);
            return;
        }
        mTopBarInteractor.onConfirmBlock();
    }

    /**
     * The user argument is not forwarded; the user-info interactor is called with null.
     */
    @Override
    public void goToPersonalHomePage(GameUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 16596, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 16596, new Class[]{GameUser.class}, Void.TYPE);
            return;
        }
        mUserInfoInteractor.goToPersonalHomePage(null);
    }

    @Override
    public void saveDraft(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 16597, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 16597, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.saveDraft(text);
    }

    @Override
    public void setDataSetUpdater(DataSetUpdater<ChatMsg> msgDataSetUpdater) {
        if (PatchProxy.isSupport(new Object[]{msgDataSetUpdater}, this, changeQuickRedirect, false, 16598, new Class[]{DataSetUpdater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msgDataSetUpdater}, this, changeQuickRedirect, false, 16598, new Class[]{DataSetUpdater.class}, Void.TYPE);
            return;
        }
        mChatMsgInteractor.setDataSetUpdater(msgDataSetUpdater);
    }

    /**
     * Has no effect here; newMsgSize is ignored.
     */
    @Override
    public void rejectAllInviteMessage(int newMsgSize) {

    }

    @Override
    public String getChatToUid() {
        // Empty until onCreate has read the launch arguments.
        return chatToUid;
    }

    /**
     * Returns null for the anonymous peer, so callers have to handle a missing user.
     */
    @Override
    public GameUser getChatToUser() {
        return null;
    }

    /**
     * True only when the id starts with a lowercase "g" and AnonymousIdManager resolves it to a
     * uid other than the current game account's; a "g"-prefixed id that resolves to 42 gives true
     * for user 7 and false for user 42, and any id without the prefix gives false.
     */
    @Override
    public boolean selfAnony() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Boolean.TYPE);
        } else if (chatToUid.startsWith("g") && AnonymousIdManager.getInstance(getContext()).getAnonymousUid(chatToUid) != GameAccountManager.getInstance().getUserId()) {
            // For "g"-prefixed ids, the uid resolved from the id is compared with the current user's uid
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getFrom() {
        return mFromWhere;
    }

    /**
     * Has no effect; the game is not passed on.
     */
    @Override
    public void downloadGame(GameBean game) {

    }

    @Override
    public GameUser getChatToGameUser() {
        return null;
    }

    /**
     * The text comes from the chat-message interactor, not from the top-bar interactor that
     * handles reporting.
     */
    @Override
    public String getReportMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], String.class);
        }
        return mChatMsgInteractor.getReportMessage();
    }

    /**
     * Reports that no jump happened for any msgId.
     */
    @Override
    public boolean jumpToTaskMsg(long msgId) {
        return false;
    }

    @Override
    public void tryJumpToListBottom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16601, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16601, new Class[0], Void.TYPE);
            return;
        }
        mChatMsgInteractor.tryJumpToListBottom();
    }

    /**
     * True only if uid is non-empty, an account is logged in, chatToUid parses to a positive long,
     * and that number differs from the game account's user id. The parameter is only tested for
     * emptiness, while the numeric checks parse the chatToUid field.
     */
    private boolean isUidLegal(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 16580, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 16580, new Class[]{String.class}, Boolean.TYPE);
        }
        boolean isLegal = false;
        if (!TextUtils.isEmpty(uid)) {
            if (!AccountManager2.getInstance().isLogin()) {
                // Each failed step sends a monitor report, except a parse failure, which is caught
                // without one.
                sendMonitorData("ChatPresenter : not login, ie. SpipeData.instance().isLogin() return false");
            } else {
                try {
                    // With "0" the value fails the positive check and reports "chatToUid is 0";
                    // with "123" while the user is 123 the equality report is sent. Text such as a
                    // "g"-prefixed id makes Long.valueOf throw, and the empty catch leaves isLegal
                    // false.
                    long cUid = Long.valueOf(chatToUid);
                    if (cUid <= 0) {
                        sendMonitorData("ChatPresenter : chatToUid is " + cUid);
                    } else {
                        long uid2 = GameAccountManager.getInstance().getUserId();
                        if (uid2 == cUid) {
                            sendMonitorData("ChatPresenter : chatToUid is equal to user's uid : " + uid2);
                        } else {
                            isLegal = true;
                        }
                    }
                } catch (Throwable tr) {
                }
            }
        }
        return isLegal;
    }

    /**
     * Sends the message with status IM_GET_UID_FAIL and no extra data, so every report from
     * isUidLegal shares one command code and one status and differs only in its text.
     */
    private void sendMonitorData(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16581, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16581, new Class[]{String.class}, Void.TYPE);
        } else {
            IMLogMonitorDepend.inst().monitorCMDError(CMD_SEND_UID_ERROR_INFO, IMEnum.StatusCode.IM_GET_UID_FAIL, msg, null);
        }
    }

}
