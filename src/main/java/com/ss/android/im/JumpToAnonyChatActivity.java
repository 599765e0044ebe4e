/*
 * Resolves which anonymous chat to open and then launches AnonymousChatActivity with that
 * conversation id. onCreate reads the intent extras and picks one path by priority: a vote id is
 * first turned into a conversation id by a network call; a group id is waited on until the IM
 * conversation map holds an initialized entry for it; a history group id is opened only if it is
 * already in that map. A cancelable loading dialog is shown during the lookup, and the group path
 * adds a 20-second timer. onDestroy releases the handler, dialog and listener set up along the
 * way.
 */
package com.ss.android.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.base.statusview.ZhenzhenBaseActivity;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.ActivityWindowUtils;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.account.ApiErrorHandler;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.helper.IConversationListener;

import java.util.Map;

/**
 * Holds only the ids read from the intent and the resources that onDestroy must release; each
 * branch that leaves this screen calls finish().
 */
public class JumpToAnonyChatActivity extends ZhenzhenBaseActivity {
    /**
     * Intent extra keys. If several are set, onCreate uses the vote id first, then the group id,
     * then the history group id.
     */
    public static final String VOTE_ID = "vote_id";
    /**
     * Read into mUserId, which is used only as the creator of the history Conversation.
     */
    public static final String OPPOSITE_USER_ID = "user_id";

    public static final String GROUP_ID = "group_id";
    public static final String HISTORY_GROUP_ID = "history_group_id";

    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when isSupport returns
     * true, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0 means the extra was absent, since getLongExtra defaults to 0 below.
     */
    private long mVoteId;
    private long mUserId;

    /**
     * Package-private so the anonymous callbacks can read and write it. It is set from the intent
     * or, on the vote path, from the server's conversation id.
     */
    String mGroupChatId;
    private String mHistoryGroupChatId;
    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    DialogUtils.ZZLoadingDialog mLoadingDialog;
    /**
     * Non-null only after fetchConversation had to wait; onDestroy unregisters it.
     */
    IConversationListener conversationListener;

    /**
     * The timeout posted in fetchConversation is written as 20 * 1000 milliseconds, which equals
     * this value in seconds.
     */
    public static final int WAIT_SECONDS = 20;

    /**
     * Created only on the waiting path, so onDestroy null-checks it before clearing the pending
     * timeout.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When dispatched, the redirected call replaces the whole body, including super.onCreate.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16175, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16175, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityWindowUtils.setupWindow(this);

        // Without an intent there are no ids to resolve.
        if (getIntent() == null) {
            finish();
            return;
        }
        mVoteId = getIntent().getLongExtra(VOTE_ID, 0);
        mUserId = getIntent().getLongExtra(OPPOSITE_USER_ID, 0);

        mGroupChatId = getIntent().getStringExtra(GROUP_ID);
        mHistoryGroupChatId = getIntent().getStringExtra(HISTORY_GROUP_ID);

        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        // Cancelling the loading dialog closes this screen; onDestroy then clears the timer and
        // the listener.
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 16182, new Class[]{DialogInterface.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 16182, new Class[]{DialogInterface.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });
        mLoadingDialog.show();
        // Example: vote id 5 together with group id "g1" fetches from the server and ignores "g1",
        // because onSuccess overwrites mGroupChatId.
        if (mVoteId != 0) {
            fetchConversationId();
        } else if (!TextUtils.isEmpty(mGroupChatId)) {
            fetchConversation();
        } else if (!TextUtils.isEmpty(mHistoryGroupChatId)) {
            fetchHistoryConversation();
        } else {
            // No usable id was supplied, so there is nothing to open.
            finish();
        }
    }

    /**
     * Asks the server for the anonymous chat tied to mVoteId. The callback runs later, so the
     * activity may already be finishing by then.
     */
    private void fetchConversationId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16176, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16176, new Class[0], Void.TYPE);
            return;
        }

        AnonymousChatApi.getInstance().getAnonymousChat(mVoteId).enqueue(new ResponseCallback<AnonymousChatInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16183, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16183, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                } else if (!JumpToAnonyChatActivity.this.isFinishing()) {
                    mGroupChatId = response.body().data.conversationId;
                    // Hands off to the group-id path with the id just received.
                    fetchConversation();
                }
            }

            public void onApiError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16184, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16184, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                    return;
                }
                // Error tips are shown only when the error body carries data; the screen closes
                // either way.
                AnonymousChatInfo data = response.body().data;
                if (data != null) {
                    ApiErrorHandler.getInstance().handleError(JumpToAnonyChatActivity.this, data.errorTips);
                }
                finish();
            }

            public void onNetworkError(Call<ZhenzhenResponse<AnonymousChatInfo>> call, Throwable throwable, String text) {
                if (PatchProxy.isSupport(new Object[]{call, throwable, text}, this, changeQuickRedirect, false, 16185, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, throwable, text}, this, changeQuickRedirect, false, 16185, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE);
                    return;
                }
                // Shows the text supplied by the callback, then closes.
                ToastUtils.showToast(JumpToAnonyChatActivity.this, text);
                finish();
            }
        });
    }

    /**
     * Opens the chat screen for chatId and closes this one. Calling finish makes isFinishing true,
     * which stops later listener events from starting the chat again.
     */
    final void startAnonyChat(String chatId) {
        if (PatchProxy.isSupport(new Object[]{chatId}, this, changeQuickRedirect, false, 16177, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatId}, this, changeQuickRedirect, false, 16177, new Class[]{String.class}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(this, AnonymousChatActivity.class);
        // The conversation id goes under the "uid" extra key, the same key the history path uses.
        intent.putExtra("uid", chatId);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_jump_to_anony_chat;
    }

    /**
     * Opens mGroupChatId at once if the IM message helper already holds it initialized. Otherwise
     * it registers a listener and waits, with a timeout.
     */
    final void fetchConversation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16178, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16178, new Class[0], Void.TYPE);
        } else if (IMDepend.inst().getMessageHelper().getConversationMap().containsKey(mGroupChatId)
                && IMDepend.inst().getMessageHelper().getConversationMap().get(mGroupChatId).isInit()) {
            startAnonyChat(mGroupChatId);
        } else {
            // Every conversation event triggers the same recheck of the shared conversation map;
            // the map passed with the event is not inspected.
            conversationListener = new IConversationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onUpdateConversation(Map<String, Conversation> map) {
                    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16186, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16186, new Class[]{Map.class}, Void.TYPE);
                    } else {
                        onResponse();
                    }
                }

                public void onDelConversation(Map<String, Conversation> map) {
                    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16187, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16187, new Class[]{Map.class}, Void.TYPE);
                    } else {
                        onResponse();
                    }
                }

                public void onAddConversation(Map<String, Conversation> map) {
                    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16188, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16188, new Class[]{Map.class}, Void.TYPE);
                    } else {
                        onResponse();
                    }
                }

                public void onQueryConversation(Map<String, Conversation> map) {
                    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16189, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16189, new Class[]{Map.class}, Void.TYPE);
                    } else {
                        onResponse();
                    }
                }

                // Starts the chat only while this screen is alive and the entry for mGroupChatId
                // exists and reports isInit. Several events may arrive, but only the first one
                // that passes starts a chat, because startAnonyChat finishes the activity.
                private void onResponse() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16190, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16190, new Class[0], Void.TYPE);
                    } else if (!JumpToAnonyChatActivity.this.isFinishing()
                            && IMDepend.inst().getMessageHelper().getConversationMap().containsKey(mGroupChatId)
                            && IMDepend.inst().getMessageHelper().getConversationMap().get(mGroupChatId).isInit()) {
                        startAnonyChat(mGroupChatId);
                    }
                }
            };
            // Stays registered until onDestroy, which is reached through finish() on success, on
            // timeout or when the dialog is cancelled.
            IMDepend.inst().getMessageHelper().registConversationListener(conversationListener);
            // Give up if the conversation is not ready within WAIT_SECONDS
            mHandler = new Handler();
            // The timeout is 20 * 1000 ms, or 20 s. If the chat starts first, finish leads to
            // onDestroy, which removes this callback so the failure toast is not shown.
            mHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16191, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16191, new Class[0], Void.TYPE);
                        return;
                    }
                    // Tells the user that the anonymous chat could not be created and to try again
                    // later.
                    ToastUtils.showToast(JumpToAnonyChatActivity.this, "匿名聊天创建失败，请稍后再试");
                    finish();
                }
            }, 20 * 1000);
        }
    }

    /**
     * Releases what the waiting paths set up. Each step is null-checked because the vote error
     * paths, the history path and the immediate-start path never create some of these objects.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16179, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16179, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, which here is the timeout.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dismissing a dialog that is still showing before the activity goes away avoids leaking
        // its window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (conversationListener != null) {
            IMDepend.inst().getMessageHelper().unRegistConversationListener(conversationListener);
        }
    }

    /**
     * Opens a history chat only if its id is already a key in the IM conversation map. There is no
     * network call or waiting here, and unlike the group path, isInit is not checked.
     */
    private void fetchHistoryConversation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16180, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16180, new Class[0], Void.TYPE);
            return;
        }
        // Only this Conversation's id feeds the lookup and the launch below.
        Conversation conv = new Conversation();
        conv.setConversationId(mHistoryGroupChatId);
        conv.setConversationAvatar("");
        conv.setCreator(mUserId);
        conv.setDeleted(Conversation.CONVERSATION_DELETED);
        if (IMDepend.inst().getMessageHelper().getConversationMap().containsKey(conv.getConversationId())) {
            startHistoryAnonyChat(conv.getConversationId());
        } else {
            finish();
        }
    }

    /**
     * Same launch as startAnonyChat, plus an is_history extra set to true.
     */
    private void startHistoryAnonyChat(String chatId) {
        if (PatchProxy.isSupport(new Object[]{chatId}, this, changeQuickRedirect, false, 16181, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatId}, this, changeQuickRedirect, false, 16181, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, AnonymousChatActivity.class);
        intent.putExtra("uid", chatId);
        intent.putExtra("is_history", true);
        startActivity(intent);
        // Closes this screen so back navigation from the chat skips it.
        finish();
    }
}
