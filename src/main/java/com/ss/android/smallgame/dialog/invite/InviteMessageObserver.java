/*
 * Turns incoming chat messages that carry game invitations into pop-up invite notices, then
 * handles the user's accept or decline. onGetMsg parses each message's ext JSON (or its content
 * when ext is empty) into a GameMessageObj and keeps those with an invite token in
 * pendingMessages. showPendingInvite takes the last message of the most recently updated session,
 * verifies its token over the network, and shows a strong InviteDialog or a weak SlideDialog only
 * while the invite is still waiting. Accept, decline and download go through network calls whose
 * callback objects call back into this singleton. currentInviteToken marks the invite on screen so
 * cancelInvite can close the matching notice.
 */
package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.Logger;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppData;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.im.view.GameDownloadDialog;
import com.ss.android.newmedia.feedback.FeedbackActivity;
import com.ss.android.smallgame.dialog.InviteDialog;
import com.ss.android.smallgame.dialog.SlideDialog;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.game.SGGameActivity;
import com.ss.android.smallgame.utils.ScreenUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A single shared instance holds every dialog reference, the pending message map and the current
 * token, so the message observer callbacks, dialog listeners and network callbacks all read and
 * change the same state.
 */
public class InviteMessageObserver implements IMsgObserver {
    /**
     * Created lazily by getInstance; the private constructor keeps every caller on this one
     * instance.
     */
    private static InviteMessageObserver instance;
    /**
     * Checked by the PatchProxy.isSupport guard at the top of each method; when a redirect
     * supports the call, PatchProxy.accessDispatch runs in its place and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by resolveInvite when a strong or weak notice is shown and reset to empty by accept and
     * decline; cancelInvite acts only when its token equals this one, so an empty value means no
     * cancel will close anything.
     */
    private String currentInviteToken = "";
    /**
     * The download dialog is kept only weakly so it never outlives its window; the activity
     * reference beside it records which activity the dialog was built for.
     */
    private WeakReference<GameDownloadDialog> downloadDialogRef;
    private WeakReference<Activity> downloadDialogActivityRef;
    /**
     * The pending auto-close for the weak notice; showWeakDialog removes the old one before
     * posting a new one, so at most one timeout is queued from that method.
     */
    private Runnable dismissTask;
    /**
     * Invite and session of the weak notice now on screen, kept so that replacing it can report a
     * close for the old invite rather than the new one.
     */
    private GameMessageObj weakNoticeInvite;
    private String weakNoticeSessionId;
    /**
     * A Handler built with no argument binds to the Looper of the thread that constructs it, so
     * the first getInstance call has to happen on a thread that has a Looper.
     */
    private Handler mainHandler = new Handler();
    /**
     * How long, in milliseconds, the weak notice stays up before the timeout closes it: 5000 ms,
     * so five seconds.
     */
    private final int timeoutMillis = 5000;
    /**
     * Keyed by session id in insertion order; a session is removed and re-inserted whenever new
     * invites arrive for it, so the last entry is always the session updated most recently, and
     * each list keeps its messages in arrival order.
     */
    private LinkedHashMap<String, List<ChatMessage>> pendingMessages = new LinkedHashMap<>();
    /**
     * Strong and weak dialogs are held weakly, each paired with the activity it was created for;
     * the get*Dialog methods rebuild a dialog when either reference no longer matches.
     */
    private WeakReference<InviteDialog> strongDialogRef;
    private WeakReference<Activity> strongDialogActivityRef;
    WeakReference<SlideDialog> weakDialogRef;
    private WeakReference<Activity> weakDialogActivityRef;

    /**
     * Receives the result of verifyToken once the network verification finishes, which carries
     * control on to onTokenVerified.
     */
    interface TokenCallback {
        void onVerifyTokenReceived(IMVerifyTokenResponse response);
    }

    private InviteMessageObserver() {
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from creating two
     * instances.
     */
    public static InviteMessageObserver getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 20464, new Class[0], InviteMessageObserver.class)) {
            return (InviteMessageObserver) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 20464, new Class[0], InviteMessageObserver.class);
        }
        if (instance == null) {
            synchronized (InviteMessageObserver.class) {
                if (instance == null) {
                    instance = new InviteMessageObserver();
                }
            }
        }
        return instance;
    }

    /**
     * Used after a new batch of messages: it only ever shows the weak notice, and it stays silent
     * when there is no current activity, when a game is running, or when the latest invite cannot
     * be parsed.
     */
    private void showPendingInvite() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20465, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20465, new Class[0], Void.TYPE);
            return;
        }
        Pair<String, ChatMessage> peekLatestMessage = peekLatestMessage();
        Activity activity = AppData.getInstance().getCurrentActivity();
        if (peekLatestMessage != null && !StringUtils.isEmpty(peekLatestMessage.first) && peekLatestMessage.second != null) {
            String sessionId = peekLatestMessage.first;
            ChatMessage chatMessage = peekLatestMessage.second;
            GameMessageObj parseInvite = parseInvite(activity, chatMessage);
            // Skipping SGGameActivity keeps the notice from covering a game in progress; inside a
            // chat screen the notice appears only if the invite comes from a session other than
            // the one being viewed.
            if (activity != null && !StringUtils.isEmpty(sessionId) && parseInvite != null && !(activity instanceof SGGameActivity)) {
                if (activity instanceof ChatActivity) {
                    // no popup while already chatting with the inviter
                    if (!sessionId.equals(((ChatActivity) activity).getChatToUid())) {
                        showInviteDialog(false, parseInvite, activity, sessionId, chatMessage);
                        return;
                    }
                    return;
                }
                showInviteDialog(false, parseInvite, activity, sessionId, chatMessage);
            }
        }
    }

    /**
     * Unlike showPendingInvite this applies no screen filter, so the caller decides whether the
     * latest pending invite appears as a strong or weak notice; nothing is shown when the map
     * yields no message or parsing fails.
     */
    public void showLatestInvite(boolean isStrong) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20466, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20466, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        Pair<String, ChatMessage> peekLatestMessage = peekLatestMessage();
        Activity activity = AppData.getInstance().getCurrentActivity();
        if (peekLatestMessage != null && !StringUtils.isEmpty(peekLatestMessage.first) && peekLatestMessage.second != null) {
            String sessionId = peekLatestMessage.first;
            ChatMessage chatMessage = peekLatestMessage.second;
            GameMessageObj parseInvite = parseInvite(activity, chatMessage);
            if (activity != null && !StringUtils.isEmpty(sessionId) && parseInvite != null) {
                showInviteDialog(isStrong, parseInvite, activity, sessionId, chatMessage);
            }
        }
    }

    /**
     * The dialog is not shown here: the invite token is first verified asynchronously, and the
     * lambda forwards the captured arguments together with the response to onTokenVerified.
     */
    private void showInviteDialog(boolean isStrong, GameMessageObj gameMessageObj, Activity activity, String sessionId, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isStrong ? (byte) 1 : (byte) 0), gameMessageObj, activity, sessionId, chatMessage}, this, patchRedirect, false, 20467, new Class[]{Boolean.TYPE, GameMessageObj.class, Activity.class, String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isStrong ? (byte) 1 : (byte) 0), gameMessageObj, activity, sessionId, chatMessage}, this, patchRedirect, false, 20467, new Class[]{Boolean.TYPE, GameMessageObj.class, Activity.class, String.class, ChatMessage.class}, Void.TYPE);
        } else if (gameMessageObj != null && chatMessage != null && activity != null) {
            verifyToken(gameMessageObj.inviteToken, response -> onTokenVerified(sessionId, chatMessage, gameMessageObj, isStrong, activity, response));
        }
    }

    /**
     * A notice appears only when GameMessageUtil.processLoadResultInfo accepts the response, the
     * invite status is valid, and gameStatus is GAME_STATUS_WAITING; in every other case the
     * invite is dropped without feedback.
     */
    final void onTokenVerified(String sessionId, ChatMessage chatMessage, GameMessageObj gameMessageObj, boolean isStrong, Activity activity, IMVerifyTokenResponse response) {
        if (GameMessageUtil.processLoadResultInfo(sessionId, chatMessage, gameMessageObj, response) && !gameMessageObj.isStatusInValid() && gameMessageObj.gameStatus == GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING) {
            if (isStrong) {
                showStrongDialog(activity, sessionId, chatMessage);
            } else {
                showWeakDialog(activity, sessionId, chatMessage);
            }
        }
    }

    /**
     * resolveInvite runs first so currentInviteToken names this invite before the dialog opens. A
     * dialog already showing is dismissed and reused with a new AcceptDialogListener, and the show
     * event is reported with notice type "strong".
     */
    private void showStrongDialog(Activity activity, String sessionId, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{activity, sessionId, chatMessage}, this, patchRedirect, false, 20468, new Class[]{Activity.class, String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sessionId, chatMessage}, this, patchRedirect, false, 20468, new Class[]{Activity.class, String.class, ChatMessage.class}, Void.TYPE);
            return;
        }
        GameMessageObj resolveInvite = resolveInvite(activity, chatMessage);
        InviteDialog strongDialog = getStrongDialog(activity);
        if (strongDialog.isShowing()) {
            strongDialog.dismiss();
        }
        strongDialog.setListener(new AcceptDialogListener(this, activity, sessionId, chatMessage));
        strongDialog.show();
        strongDialog.bindData(sessionId, parseInvite(activity, chatMessage));
        reportNoticeShow(resolveInvite, sessionId, "strong");
    }

    /**
     * Besides showing the weak notice, this replaces the stored invite and session and restarts
     * the auto-close timer, so each new notice gets a full timeout of its own.
     */
    private void showWeakDialog(Activity activity, String sessionId, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{activity, sessionId, chatMessage}, this, patchRedirect, false, 20469, new Class[]{Activity.class, String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sessionId, chatMessage}, this, patchRedirect, false, 20469, new Class[]{Activity.class, String.class, ChatMessage.class}, Void.TYPE);
            return;
        }
        GameMessageObj resolveInvite = resolveInvite(activity, chatMessage);
        SlideDialog weakDialog = getWeakDialog(activity);
        if (weakDialog.isShowing()) {
            weakDialog.dismiss();
            // This close report has to run before the two fields are overwritten below; otherwise
            // the "new_notification" close would be logged against the incoming invite instead of
            // the one being replaced.
            reportNoticeClose(this.weakNoticeInvite, this.weakNoticeSessionId, "new_notification");
        }
        this.weakNoticeInvite = resolveInvite;
        this.weakNoticeSessionId = sessionId;
        weakDialog.setListener(new DeclineDialogListener(this, activity, sessionId, chatMessage, resolveInvite));
        weakDialog.show();
        weakDialog.bindData(sessionId, parseInvite(activity, chatMessage));
        // Removing the older timeout stops a timer from an earlier notice from closing this newer
        // one early.
        Runnable runnable = this.dismissTask;
        if (runnable != null) {
            this.mainHandler.removeCallbacks(runnable);
        }
        // the weak notice closes itself after a while
        this.dismissTask = new com.ss.android.smallgame.dialog.invite.InviteTimeoutRunnable(this, resolveInvite, sessionId);
        this.mainHandler.postDelayed(this.dismissTask, timeoutMillis);
        reportNoticeShow(resolveInvite, sessionId, "weak");
    }

    /**
     * When the timeout fires, the weak notice is dismissed without a toast and a close is reported
     * as "timed_out"; the report is sent even if the dialog had already gone, because
     * dismissWeakDialog does nothing in that case.
     */
    private class InviteTimeoutRunnable implements Runnable {
        GameMessageObj gameMessageObj;
        String sessionId;

        InviteTimeoutRunnable(GameMessageObj gameMessageObj, String sessionId) {
            this.gameMessageObj = gameMessageObj;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            dismissWeakDialog(false);
            reportNoticeClose(this.gameMessageObj, this.sessionId, "timed_out");
        }
    }

    /**
     * The session id doubles as the friend's user id. If it does not parse as a long, userId stays
     * 0 and the lookup uses 0. No event is logged unless both the friend and the signed-in user
     * are known. is_heterosexual is 1 when the two gender strings differ, for example "1" against
     * "2" gives 1, and equal strings give 0.
     */
    private void reportNoticeShow(GameMessageObj gameMessageObj, String sessionId, String noticeType) {
        if (PatchProxy.isSupport(new Object[]{gameMessageObj, sessionId, noticeType}, this, patchRedirect, false, 20470, new Class[]{GameMessageObj.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameMessageObj, sessionId, noticeType}, this, patchRedirect, false, 20470, new Class[]{GameMessageObj.class, String.class, String.class}, Void.TYPE);
        } else if (gameMessageObj != null) {
            long userId = 0;
            try {
                userId = Long.parseLong(sessionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameUser friend = FriendManager.getInstance().getFriendById(userId);
            GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
            if (friend != null && currentUser != null) {
                EventLogger.onEvent("play_notice_show", new JsonParamsBuilder().put("game_id", Integer.valueOf(gameMessageObj.gameID)).put("user_id", sessionId).put("user_gender", Integer.valueOf(ScreenUtils2.getGenderCode(friend.gender))).put("is_heterosexual", !StringUtils.equal(friend.gender, currentUser.gender) ? 1 : 0).put("notice_type", noticeType).getJson());
            }
        }
    }

    /**
     * Same lookup and fields as reportNoticeShow, but notice_type is always "weak" and close_type
     * carries the reason: "new_notification", "timed_out" or "cancel" from this class.
     */
    void reportNoticeClose(GameMessageObj gameMessageObj, String sessionId, String closeType) {
        if (PatchProxy.isSupport(new Object[]{gameMessageObj, sessionId, closeType}, this, patchRedirect, false, 20471, new Class[]{GameMessageObj.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameMessageObj, sessionId, closeType}, this, patchRedirect, false, 20471, new Class[]{GameMessageObj.class, String.class, String.class}, Void.TYPE);
        } else if (gameMessageObj != null) {
            long userId = 0;
            try {
                userId = Long.parseLong(sessionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameUser friend = FriendManager.getInstance().getFriendById(userId);
            GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
            if (friend != null && currentUser != null) {
                EventLogger.onEvent("play_notice_close", new JsonParamsBuilder().put("game_id", Integer.valueOf(gameMessageObj.gameID)).put("user_id", sessionId).put("user_gender", Integer.valueOf(ScreenUtils2.getGenderCode(friend.gender))).put("is_heterosexual", !StringUtils.equal(friend.gender, currentUser.gender) ? 1 : 0).put("notice_type", "weak").put("close_type", closeType).getJson());
            }
        }
    }

    /**
     * Reuses the dialog tied to this activity, dismissing it if it is already open. When the
     * invite parses, GameDownloadCallback is attached with everything needed to continue once the
     * download ends, and the download starts straight after binding the game data.
     */
    private void showDownloadDialog(Activity activity, String sessionId, ChatMessage chatMessage, boolean isStrong) {
        if (PatchProxy.isSupport(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20472, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20472, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        GameDownloadDialog downloadDialog = getDownloadDialog(activity);
        if (downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        GameMessageObj parseInvite = parseInvite(activity, chatMessage);
        if (parseInvite != null) {
            downloadDialog.setGameDownloadListener(new GameDownloadCallback(this, parseInvite, isStrong, activity, chatMessage, sessionId, downloadDialog));
            downloadDialog.setStrongDialog(isStrong);
            downloadDialog.show();
            downloadDialog.bindData(parseInvite.getGameBean());
            downloadDialog.downloadGame();
        }
    }

    /**
     * Parses the invite and records its token as the one on screen; a parse failure returns null
     * and leaves the previous token unchanged.
     */
    private GameMessageObj resolveInvite(Activity activity, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{activity, chatMessage}, this, patchRedirect, false, 20473, new Class[]{Activity.class, ChatMessage.class}, GameMessageObj.class)) {
            return (GameMessageObj) PatchProxy.accessDispatch(new Object[]{activity, chatMessage}, this, patchRedirect, false, 20473, new Class[]{Activity.class, ChatMessage.class}, GameMessageObj.class);
        }
        GameMessageObj parseInvite = parseInvite(activity, chatMessage);
        if (parseInvite != null) {
            this.currentInviteToken = parseInvite.inviteToken;
        }
        return parseInvite;
    }

    /**
     * Clearing the token stops a later cancelInvite for this invite from dismissing dialogs.
     */
    final void clearCurrentToken() {
        this.currentInviteToken = "";
    }

    /**
     * Runs asynchronously through GameNetUtils; VerifyTokenResponseCallback receives the result
     * and passes it on to tokenCallback.
     */
    private void verifyToken(String token, final TokenCallback tokenCallback) {
        if (PatchProxy.isSupport(new Object[]{token, tokenCallback}, this, patchRedirect, false, 20474, new Class[]{String.class, TokenCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token, tokenCallback}, this, patchRedirect, false, 20474, new Class[]{String.class, TokenCallback.class}, Void.TYPE);
        } else {
            GameNetUtils.verifyGameToken(token, new VerifyTokenResponseCallback(this, tokenCallback));
        }
    }

    /**
     * The token is cleared first, so a cancel that arrives while the accept is in flight no longer
     * closes dialogs. An expired or invalid invite only shows a toast; a game whose stored version
     * differs from the invite's goes through the download dialog; otherwise the accept request is
     * sent and AcceptGameResponseCallback handles the reply.
     */
    final void acceptInvite(final Activity activity, final String sessionId, final ChatMessage chatMessage, final boolean isStrong) {
        if (PatchProxy.isSupport(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20475, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20475, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        clearCurrentToken();
        GameMessageObj parseInvite = parseInvite(activity, chatMessage);
        if (parseInvite != null) {
            if (parseInvite.isExpired()) {
                ToastUtils.showToast(activity, "邀约已失效");
            } else if (parseInvite.isStatusInValid()) {
                ToastUtils.showToast(activity, "邀约已失效");
            } else {
                GameBean gameBean = parseInvite.getGameBean();
                // the game has to be downloaded before it can be played
                if (gameBean != null && GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(), String.valueOf(gameBean.getmVersion()))) {
                    showDownloadDialog(activity, sessionId, chatMessage, isStrong);
                } else {
                    GameNetUtils.acceptGame(parseInvite.inviteToken, new AcceptGameResponseCallback(this, isStrong, activity, parseInvite, chatMessage, sessionId));
                }
            }
        }
    }

    /**
     * Clears the token, then sends the decline for the invite's token; if the message does not
     * parse, no request is made.
     */
    final void declineInvite(final Activity activity, final String sessionId, final ChatMessage chatMessage, final boolean isStrong) {
        if (PatchProxy.isSupport(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20476, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sessionId, chatMessage, new Byte(isStrong ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20476, new Class[]{Activity.class, String.class, ChatMessage.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        clearCurrentToken();
        GameMessageObj parseInvite = parseInvite(activity, chatMessage);
        if (parseInvite != null) {
            GameNetUtils.declineGame(parseInvite.inviteToken, new DeclineGameCallback(this, parseInvite, chatMessage, sessionId, isStrong));
        }
    }

    /**
     * Returns null when SGGameManager cannot load main info for the context, or when the JSON
     * fails to parse, since the exception is swallowed. The ext field is preferred and the content
     * is the fallback when ext is empty, the same rule used in onGetMsg and clearTimedOutMessages.
     */
    private GameMessageObj parseInvite(Context context, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{context, chatMessage}, this, patchRedirect, false, 20477, new Class[]{Context.class, ChatMessage.class}, GameMessageObj.class)) {
            return (GameMessageObj) PatchProxy.accessDispatch(new Object[]{context, chatMessage}, this, patchRedirect, false, 20477, new Class[]{Context.class, ChatMessage.class}, GameMessageObj.class);
        } else if (SGGameManager.getInstance().loadMainInfo(context) == null) {
            return null;
        } else {
            String ext = chatMessage.getExt();
            String content = chatMessage.getContent();
            GameMessageObj gameMessageObj = null;
            try {
                Gson gson = new Gson();
                if (StringUtils.isEmpty(ext)) {
                    ext = content;
                }
                gameMessageObj = gson.fromJson(ext, GameMessageObj.class);
            } catch (Exception ignored) {
            }
            return gameMessageObj;
        }
    }

    /**
     * A new dialog is created when the reference has been cleared. It is bound to the activity
     * passed now, and a dialog made for another activity is replaced too.
     */
    @NotNull
    private InviteDialog getStrongDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 20478, new Class[]{Activity.class}, InviteDialog.class)) {
            return (InviteDialog) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 20478, new Class[]{Activity.class}, InviteDialog.class);
        }
        // Activities are compared by identity; if the stored activity reference has been cleared,
        // get() returns null, which never equals a live activity, so a fresh dialog is built.
        if (this.strongDialogRef == null || this.strongDialogRef.get() == null || this.strongDialogActivityRef.get() != activity) {
            this.strongDialogRef = new WeakReference<>(new InviteDialog(activity));
            this.strongDialogActivityRef = new WeakReference<>(activity);
        }
        return this.strongDialogRef.get();
    }

    /**
     * Follows the same rule as getStrongDialog: a new download dialog is built when the reference
     * is gone or was made for a different activity.
     */
    @NotNull
    private GameDownloadDialog getDownloadDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 20479, new Class[]{Activity.class}, GameDownloadDialog.class)) {
            return (GameDownloadDialog) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 20479, new Class[]{Activity.class}, GameDownloadDialog.class);
        }
        if (this.downloadDialogRef == null || this.downloadDialogRef.get() == null || this.downloadDialogActivityRef.get() != activity) {
            this.downloadDialogRef = new WeakReference<>(new GameDownloadDialog(activity));
            this.downloadDialogActivityRef = new WeakReference<>(activity);
        }
        return this.downloadDialogRef.get();
    }

    /**
     * Same rebuild rule for the weak notice; weakDialogRef is package-visible, unlike the other
     * dialog references.
     */
    @NotNull
    private SlideDialog getWeakDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 20480, new Class[]{Activity.class}, SlideDialog.class)) {
            return (SlideDialog) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 20480, new Class[]{Activity.class}, SlideDialog.class);
        }
        if (this.weakDialogRef == null || this.weakDialogRef.get() == null || this.weakDialogActivityRef.get() != activity) {
            this.weakDialogRef = new WeakReference<>(new SlideDialog(activity));
            this.weakDialogActivityRef = new WeakReference<>(activity);
        }
        return this.weakDialogRef.get();
    }

    /**
     * Walks the whole map to reach its last entry, which is the session updated most recently, and
     * returns that session's last message. For example, {A:[m1], B:[m2,m3]} gives (B, m3). An
     * empty map returns null; an empty last list also returns null without clearing anything.
     */
    public Pair<String, ChatMessage> peekLatestMessage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20481, new Class[0], Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20481, new Class[0], Pair.class);
        }
        // the most recently updated session is the last entry
        Iterator<Map.Entry<String, List<ChatMessage>>> it = this.pendingMessages.entrySet().iterator();
        Map.Entry<String, List<ChatMessage>> entry = null;
        while (it.hasNext()) {
            entry = it.next();
        }
        // A null list on the last entry clears every session, not just that one.
        if (entry == null || entry.getValue() == null) {
            this.pendingMessages.clear();
            return null;
        }
        String key = entry.getKey();
        List<ChatMessage> value = entry.getValue();
        if (value.isEmpty()) {
            return null;
        }
        return new Pair<>(key, value.get(value.size() - 1));
    }

    /**
     * Removes messages whose invite status is invalid. A message that fails to parse, or parses to
     * null, throws inside the try and is kept. Sessions whose lists end up empty stay in the map,
     * so peekLatestMessage returns null if such a session is last.
     */
    final void clearTimedOutMessages() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20482, new Class[0], Void.TYPE);
        } else if (this.pendingMessages != null && !this.pendingMessages.isEmpty()) {
            for (String sessionId : this.pendingMessages.keySet()) {
                Iterator<ChatMessage> it = this.pendingMessages.get(sessionId).iterator();
                while (it.hasNext()) {
                    ChatMessage message = it.next();
                    String ext = message.getExt();
                    String content = message.getContent();
                    try {
                        Gson gson = new Gson();
                        if (StringUtils.isEmpty(ext)) {
                            ext = content;
                        }
                        GameMessageObj gameMessageObj = gson.fromJson(ext, GameMessageObj.class);
                        if (gameMessageObj.isStatusInValid()) {
                            it.remove();
                            Logger.d("InviteMessageObserver", "clearTimeoutMessage: " + gameMessageObj.toExtStringInDB());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Drops every pending invite for every session; it is called whenever a strong or weak notice
     * is actually dismissed.
     */
    private void clearPendingMessages() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20483, new Class[0], Void.TYPE);
        } else if (this.pendingMessages != null && !this.pendingMessages.isEmpty()) {
            this.pendingMessages.clear();
        }
    }

    /**
     * Acts only while the strong dialog is showing. When showNotice is true the toast uses the
     * application context, so it does not depend on the dialog's activity. Any dismissal here also
     * clears all pending messages.
     */
    void dismissStrongDialog(boolean showNotice) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showNotice ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20484, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showNotice ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20484, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        WeakReference<InviteDialog> weakReference = this.strongDialogRef;
        if (weakReference != null && weakReference.get() != null && this.strongDialogRef.get().isShowing()) {
            this.strongDialogRef.get().dismiss();
            if (showNotice) {
                ToastUtils.showToast(AppContext.getContext(), "邀约已失效");
            }
            clearPendingMessages();
        }
    }

    /**
     * Mirrors dismissStrongDialog for the weak notice; the queued dismissTask is not removed here,
     * so a later timeout still runs and reports a close.
     */
    void dismissWeakDialog(boolean showNotice) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showNotice ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20485, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showNotice ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20485, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        WeakReference<SlideDialog> weakReference = this.weakDialogRef;
        if (weakReference != null && weakReference.get() != null && this.weakDialogRef.get().isShowing()) {
            this.weakDialogRef.get().dismiss();
            if (showNotice) {
                ToastUtils.showToast(AppContext.getContext(), "邀约已失效");
            }
            clearPendingMessages();
        }
    }

    /**
     * Only a token equal to the one on screen triggers anything. The close is reported against the
     * latest pending message, and both dismissals are posted to the main looper so they run on the
     * UI thread whichever thread calls this. Each dismissal does nothing if its dialog is not
     * showing.
     */
    public void cancelInvite(String inviteToken) {
        if (PatchProxy.isSupport(new Object[]{inviteToken}, this, patchRedirect, false, 20486, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inviteToken}, this, patchRedirect, false, 20486, new Class[]{String.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(inviteToken) && !StringUtils.isEmpty(this.currentInviteToken) && inviteToken.equals(this.currentInviteToken)) {
            Pair<String, ChatMessage> peekLatestMessage = peekLatestMessage();
            Activity activity = AppData.getInstance().getCurrentActivity();
            if (peekLatestMessage != null && !StringUtils.isEmpty(peekLatestMessage.first) && peekLatestMessage.second != null) {
                String sessionId = peekLatestMessage.first;
                ChatMessage chatMessage = peekLatestMessage.second;
                reportNoticeClose(parseInvite(activity, chatMessage), sessionId, "cancel");
                new Handler(Looper.getMainLooper()).post(() -> {
                    dismissWeakDialogWithNotice();
                    dismissStrongDialog(true);
                });
            }
        }
    }

    /**
     * Called from the posted lambda in cancelInvite; it shows the toast only if a weak notice was
     * actually open.
     */
    final void dismissWeakDialogWithNotice() {
        dismissWeakDialog(true);
    }

    /**
     * Single added and sent messages are only logged; invite handling happens in onGetMsg.
     */
    @Override
    public void onAddMsg(String sessionId, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{sessionId, chatMessage}, this, patchRedirect, false, 20488, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, chatMessage}, this, patchRedirect, false, 20488, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            Logger.d("InviteMessageObserver", "onAddMsg: " + chatMessage.getContent());
        }
    }

    @Override
    public void onSendMsg(String sessionId, ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{sessionId, chatMessage}, this, patchRedirect, false, 20489, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, chatMessage}, this, patchRedirect, false, 20489, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            Logger.d("InviteMessageObserver", "onSendMsg: " + chatMessage.getContent());
        }
    }

    /**
     * Entry point for received batches. A batch is used only if every message is addressed to the
     * signed-in user. It is skipped on the login and feedback screens, and while chatting with the
     * sending session. Messages that carry an invite token are kept under the session, then the
     * latest invite is offered as a weak notice.
     */
    @Override
    public void onGetMsg(String sessionId, List<ChatMessage> list, int count) {
        if (PatchProxy.isSupport(new Object[]{sessionId, list, new Integer(count)}, this, patchRedirect, false, 20490, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, list, new Integer(count)}, this, patchRedirect, false, 20490, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (list == null) {
            return;
        }
        Logger.d("InviteMessageObserver", "onGetMsg: messages size:" + list.size() + ",sessionId:" + sessionId + ", " + list);
        // The account id is turned into a string so it can be compared with each message's toUser.
        String userId = String.valueOf(GameAccountManager.getInstance().getUserId());
        // only handle batches in which every message is addressed to the current user
        boolean allToCurrentUser = true;
        // Stops at the first message addressed to someone else. An empty list leaves the flag
        // true, so an empty batch still goes on to be stored.
        Iterator<ChatMessage> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!userId.equals(it.next().getToUser())) {
                allToCurrentUser = false;
                break;
            }
        }
        if (allToCurrentUser) {
            Activity activity = AppData.getInstance().getCurrentActivity();
            if (!(activity instanceof GameLoginActivity) && !(activity instanceof FeedbackActivity)) {
                if (activity instanceof ChatActivity) {
                    // The current activity is fetched again here rather than reusing the local
                    // variable, so the cast relies on it still being a ChatActivity.
                    String chatToUid = ((ChatActivity) AppData.getInstance().getCurrentActivity()).getChatToUid();
                    if (!StringUtils.isEmpty(chatToUid) && sessionId.equals(chatToUid)) {
                        return;
                    }
                }
                // For a known session only the new invites are appended; if none qualify the list
                // size is unchanged and the session keeps its place in the order.
                if (this.pendingMessages.containsKey(sessionId)) {
                    List<ChatMessage> pending = this.pendingMessages.get(sessionId);
                    int size = pending.size();
                    for (ChatMessage chatMessage : list) {
                        String ext = chatMessage.getExt();
                        String content = chatMessage.getContent();
                        try {
                            Gson gson = new Gson();
                            if (StringUtils.isEmpty(ext)) {
                                ext = content;
                            }
                            GameMessageObj gameMessageObj = gson.fromJson(ext, GameMessageObj.class);
                            if (gameMessageObj != null && !StringUtils.isEmpty(gameMessageObj.inviteToken)) {
                                pending.add(chatMessage);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // re-insert so this session becomes the latest entry
                    if (size != pending.size()) {
                        // A put on an existing key keeps its original position in a LinkedHashMap,
                        // so the entry is removed first to move it to the end.
                        this.pendingMessages.remove(sessionId);
                        this.pendingMessages.put(sessionId, pending);
                    }
                } else {
                    // For a new session the list is stored even when no message qualifies; as the
                    // newest entry, its empty list then makes peekLatestMessage return null.
                    ArrayList<ChatMessage> invites = new ArrayList<>();
                    for (ChatMessage chatMessage : list) {
                        String ext = chatMessage.getExt();
                        String content = chatMessage.getContent();
                        try {
                            Gson gson = new Gson();
                            if (StringUtils.isEmpty(ext)) {
                                ext = content;
                            }
                            GameMessageObj gameMessageObj = gson.fromJson(ext, GameMessageObj.class);
                            if (gameMessageObj != null && !StringUtils.isEmpty(gameMessageObj.inviteToken)) {
                                invites.add(chatMessage);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    this.pendingMessages.put(sessionId, invites);
                }
                // Runs after every batch that passes the filters, including ones that added
                // nothing, and so offers whatever invite is now latest.
                showPendingInvite();
            }
        }
    }

    /**
     * Deletions and session events are ignored, so pendingMessages is not pruned when messages or
     * sessions are removed.
     */
    @Override
    public void onDelMsg(String sessionId, List<ChatMessage> list) {
    }

    @Override
    public void onDelSession(String sessionId, boolean deleted) {
    }

    /**
     * Query results are only logged and never added to the pending invites.
     */
    @Override
    public void onQueryMsg(String sessionId, List<ChatMessage> list) {
        if (PatchProxy.isSupport(new Object[]{sessionId, list}, this, patchRedirect, false, 20491, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, list}, this, patchRedirect, false, 20491, new Class[]{String.class, List.class}, Void.TYPE);
        } else {
            Logger.d("InviteMessageObserver", "onQueryMsg: " + list);
        }
    }

    @Override
    public void onSessionQuery(Map<String, SessionItem> map) {
    }

    @Override
    public void onUnreadCount(String sessionId, int count) {
    }

    @Override
    public void readyToQuery() {
    }
}
