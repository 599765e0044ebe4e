/*
 * Runs a one-to-one chat screen in which either side may be anonymous. Each public hook first
 * checks a static patch redirect and, if that applies, forwards the call and skips its own body.
 * The activity binds the views, creates an AnonymousChatPresenter and hands every user action
 * (send, resend, report, block, load more, pick images) to it. The presenter calls back into the
 * IChatActivity methods here to show drafts, avatars, dialogs, pull state and the title, and those
 * methods do nothing once isViewValid turns false. A boolean intent extra switches the screen into
 * a history mode with no input bar and a simplified title.
 */
package com.ss.android.im.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.article.activity.AbsActivity;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.account.util.OnDoClickListener;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.base.ui.MessageEditText;
import com.ss.android.article.base.utils.keyboard.EmojiKeyboardWrapper;
import com.ss.android.article.base.utils.keyboard.PanelViewManager;
import com.ss.android.article.common.module.IRouteModule;
import com.ss.android.article.common.module.manager.ModuleManager;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.ActivityWindowUtils;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.common.app.permission.PermissionResultAction;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.chat.emoji.EmojiBoard;
import com.ss.android.im.chat.emoji.EmojiBoardWrapper;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.list.IChatMessageListView;
import com.ss.android.im.chat.more.MoreOptionCallBack;
import com.ss.android.im.chat.more.MoreOptionDialog;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.presenter.AnonymousChatPresenter;
import com.ss.android.im.chat.presenter.IAnonyChatPresenter;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.view.BottomToolBar;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.helper.ConversationHelper;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.newmedia.device.DeviceInfo;
import com.ss.android.zhenzhen.task.TaskCallback;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lays out the chat_activity layout and holds view references that bindViews fills; the methods
 * that use them (onPause, setNightMode, bindUserInfoModel) assume bindViews has already run.
 */
public class AnonymousChatActivity extends AbsActivity<IAnonyChatPresenter> implements IChatActivity {
    /**
     * Intent key for a boolean read once in onCreate; when true, the bottom toolbar is hidden and
     * the title shows the history form of the conversation.
     */
    public static final String EXTRA_IS_HISTORY = "is_history";
    /**
     * Static and shared by every instance and every nested callback; each guarded method passes
     * it, with its own method number, to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the intent before super.onCreate and never changed afterwards; isHistory() only
     * returns this value.
     */
    private boolean mIsHistory = false;
    private View root;
    private ImageView mImgEmoji;
    private EmojiBoard mEmojiboard;
    private IChatMessageListView chatMessageListView;
    private BottomToolBar bottomToolBar;
    private View mTitleBar;
    private ImageView back;
    private ChatTitleView mUserName;
    private TextView mExtraText;
    private TextView mRightText;
    private TextView more;
    private EmojiKeyboardWrapper mEmojiUtils;
    /**
     * Keeps the last URI that setFriendAvatarUri accepted while the view was still valid.
     */
    private Uri mFriendUri;
    /**
     * Created on first use in showMoreOptionsView and then reused; setNightMode refreshes its
     * theme only if it already exists.
     */
    private MoreOptionDialog mMoreOptionDialog;
    /**
     * Shared click handler that tells views apart by id: back closes the screen, and the more
     * button logs an event and lets the presenter decide what to show.
     */
    private OnDoClickListener onClickListener = new OnDoClickListener() {

        @Override
        public void doClick(View v) {
            // If a patch is registered for this method, the dispatcher runs it with the same
            // arguments and the normal body is skipped; every guarded method here follows this
            // pattern.
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16277, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16277, new Class[]{View.class}, void.class);
                return;
            }

            if (v.getId() == R.id.back) {
                finish();
            } else if (v.getId() == R.id.top_more_title) {
                // Logged before clickMore so the event is recorded even if the presenter then
                // shows nothing.
                EventLogger.onEvent(AnonymousChatActivity.this, "private_letter", "more_menu");
                getPresenter().clickMore();
            }
        }
    };
    /**
     * Passes the typed text from the bottom toolbar straight to the presenter, which is
     * responsible for the actual sending.
     */
    private BottomToolBar.SendListener sendListener = new BottomToolBar.SendListener() {
        @Override
        public void onSend(String content) {

            if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 16280, new Class[]{String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 16280, new Class[]{String.class}, void.class);
                return;
            }

            getPresenter().sendMessage(content);
        }
    };
    /**
     * Handles taps on items in the message list; the system-message and game callbacks are empty,
     * and getTaskCallback returns null.
     */
    private MessageItemCallback itemCallback = new MessageItemCallback() {
        @Override
        public void onAvatarClick(boolean isSelf) {

            // A boolean cannot go into the Object[] argument array as-is, so it is passed as a
            // Byte holding 1 for true and 0 for false.
            if (PatchProxy.isSupport(new Object[]{new Byte(isSelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16281, new Class[]{boolean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isSelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16281, new Class[]{boolean.class}, void.class);
                return;
            }

            PrivateLetterUtils.log("onAvatarClick isSelf: " + isSelf);
            // Opens the home page unless the current user is anonymous and tapped the other side's
            // avatar; for example, with selfAnony true and isSelf false nothing happens, but with
            // isSelf true it navigates.
            if (!getPresenter().selfAnony() || isSelf) {
                getPresenter().goToPersonalHomePage(null);
            }
        }

        @Override
        public void onSystemMessageClick(long messageId) {

        }

        @Override
        public TaskCallback getTaskCallback() {
            return null;
        }

        @Override
        public void onResendMessage(MineChatMsg msg) {

            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16282, new Class[]{MineChatMsg.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16282, new Class[]{MineChatMsg.class}, void.class);
                return;
            }

            PrivateLetterUtils.log("resend message");
            // The failed message object itself goes to the presenter, so the retry works on the
            // same message entry.
            getPresenter().resendMessage(msg);
        }

        @Override
        public void onSendGameMessage(GameMessageObj messageObj) {

        }

        @Override
        public void onReportClick(long messageId, String category) {

            if (PatchProxy.isSupport(new Object[]{new Long(messageId), category}, this, changeQuickRedirect, false, 16283, new Class[]{long.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Long(messageId), category}, this, changeQuickRedirect, false, 16283, new Class[]{long.class, String.class}, void.class);
                return;
            }

            // Only the category is passed on; the reported message id is ignored.
            getPresenter().report(category);
        }

        @Override
        public void onSendGameMessage(FriendGameChatMsg msg, boolean isResend, long messageId) {

        }

        @Override
        public void onBlock() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16284, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16284, new Class[0], void.class);
                return;
            }

            // Goes straight to addToBlackList, the same call the more-options block entry makes.
            getPresenter().addToBlackList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16255, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16255, new Class[]{Bundle.class}, void.class);
            return;
        }

        // Read before super.onCreate so that isHistory() already returns the intent's value in
        // anything super.onCreate runs.
        mIsHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);
        super.onCreate(savedInstanceState);
        ActivityWindowUtils.setupWindow(this);
        // Without a message helper the screen cannot look up conversations (bindUserInfoModel
        // dereferences it), so it closes at once; finish() only schedules the close, so the
        // logging below is skipped rather than the lifecycle.
        if (IMDepend.inst().getMessageHelper() == null) {
            finish();
        } else {
            String enterFrom = getIntent().getStringExtra("enter_from");
            // A null "enter_from" extra is still put into the event parameters as given.
            EventLogger.logEvent("click_chat_with_friend", new JsonParamsBuilder().put("enter_from", enterFrom).getJson());

            EventLogger.onEvent(this, "private_letter", "enter");
            // Only the two known "from" values produce an extra event; any other non-empty value,
            // and an empty or missing one, logs just the generic enter event.
            String from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("profile_enter")) {
                    EventLogger.onEvent(this, "private_letter", "profile_enter");
                } else if (from.equals("mine_msg_enter")) {
                    EventLogger.onEvent(this, "private_letter", "mine_msg_enter");
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 16256, new Class[]{MotionEvent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 16256, new Class[]{MotionEvent.class}, boolean.class);
        }

        // Uses getAction() and compares it only with ACTION_DOWN, so a touch sequence is checked
        // once, when it starts.
        int actionMasked = ev.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A press outside the bottom toolbar hides the soft keyboard and moves focus to the
            // toolbar; presses inside it leave the keyboard alone, so tapping send or emoji does
            // not close it.
            if (bottomToolBar != null && !bottomToolBar.inThisView(ev.getRawX(), ev.getRawY())) {
                KeyboardUtils.hideKeyboard(this);
                bottomToolBar.requestFocus();
            }
        }

        // Always passed to super afterwards, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showMoreOptionsView(boolean isAnony) {

        if (PatchProxy.isSupport(new Object[]{new Byte(isAnony ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16257, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isAnony ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16257, new Class[]{boolean.class}, void.class);
            return;
        }

        // The presenter may call this after the screen has started finishing; showing a dialog
        // then is skipped.
        if (!isViewValid()) {
            return;
        }
        // The dialog and its callbacks are built once; the callbacks reach the presenter through
        // getPresenter() each time, so they stay valid across later shows.
        if (mMoreOptionDialog == null)
            mMoreOptionDialog = new MoreOptionDialog(this, new MoreOptionCallBack() {
                @Override
                public void onReport() {

                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16285, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16285, new Class[0], void.class);
                        return;
                    }

                    getPresenter().report();
                }

                @Override
                public void onPersonalHomePage() {

                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16286, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16286, new Class[0], void.class);
                        return;
                    }

                    getPresenter().goToPersonalHomePage(null);
                }

                @Override
                public void onUserBlock() {

                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16287, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16287, new Class[0], void.class);
                        return;
                    }

                    getPresenter().addToBlackList();
                }
            });

        // The entries are cleared and added again on every call, so repeated shows do not pile up
        // duplicate items; the isAnony argument does not change what is added.
        mMoreOptionDialog.clear();
        mMoreOptionDialog.addReport();
        mMoreOptionDialog.addBlock(false);
        mMoreOptionDialog.show();
    }

    @Override
    public void showConfirmBlockView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16258, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16258, new Class[0], void.class);
            return;
        }

        // Confirmation step for blocking: only the positive button reaches the presenter's
        // onConfirmBlock, and both buttons log their choice.
        ThemedAlertDialog.Builder builder = AppContext.inst().createDialogBuilder(AnonymousChatActivity.this);
        builder.setTitle(getString(R.string.dlg_block_title));
        builder.setMessage(getString(R.string.dlg_block_content));
        builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, 16288, new Class[]{DialogInterface.class, int.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, 16288, new Class[]{DialogInterface.class, int.class}, void.class);
                    return;
                }

                MoreOptionDialog.onEvent("block_yes");
                getPresenter().onConfirmBlock();
            }
        });

        builder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, 16289, new Class[]{DialogInterface.class, int.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, 16289, new Class[]{DialogInterface.class, int.class}, void.class);
                    return;
                }

                // Cancel only logs an event; the presenter is not told about it.
                MoreOptionDialog.onEvent("block_cancel");
            }
        });

        ThemedAlertDialog dialog = builder.create();
        // A touch outside the dialog does not close it, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void startActivity(Context context, String uid) {
        // The static entry point passes null as the target and true as the static flag, unlike the
        // instance methods.
        if (PatchProxy.isSupport(new Object[]{context, uid}, null, changeQuickRedirect, true, 16259, new Class[]{Context.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, uid}, null, changeQuickRedirect, true, 16259, new Class[]{Context.class, String.class}, void.class);
            return;
        }

        Intent intent = new Intent(context, AnonymousChatActivity.class);
        // Only the uid is set, so onCreate finds no "from" extra and logs just the generic enter
        // event.
        intent.putExtra("uid", uid);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, String uid, String from, String click) {
        if (PatchProxy.isSupport(new Object[]{context, uid, from, click}, null, changeQuickRedirect, true, 16260, new Class[]{Context.class, String.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, uid, from, click}, null, changeQuickRedirect, true, 16260, new Class[]{Context.class, String.class, String.class, String.class}, void.class);
            return;
        }

        // The "from" value decides which extra enter event onCreate logs; "click" is stored on the
        // intent but not read in this class.
        Intent intent = new Intent(context, AnonymousChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        intent.putExtra("click", click);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public IAnonyChatPresenter createPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16261, new Class[]{Context.class}, IAnonyChatPresenter.class)) {
            return (IAnonyChatPresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16261, new Class[]{Context.class}, IAnonyChatPresenter.class);
        }
        // Each creation builds a new presenter from the given context; the activity then reaches
        // it only through getPresenter().
        return new AnonymousChatPresenter(context);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    public void bindViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16262, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16262, new Class[0], void.class);
            return;
        }

        root = findViewById(R.id.container);
        bottomToolBar = findViewById(R.id.chat_activity_bottom_tool_bar);
        // In history mode the input bar is hidden but still wired up below, so the later lookups
        // of child views inside it still work.
        if (isHistory()) {
            bottomToolBar.setVisibility(View.GONE);
        }
        bottomToolBar.setSendListener(sendListener);

        mTitleBar = findViewById(R.id.chat_title_bar);
        back = mTitleBar.findViewById(R.id.back);
        back.setOnClickListener(onClickListener);
        mUserName = mTitleBar.findViewById(R.id.user_name);
        mExtraText = mTitleBar.findViewById(R.id.extra_text);
        mRightText = mTitleBar.findViewById(R.id.right_text);

        // The emoji button, the edit field and later the camera and photo buttons are children of
        // the toolbar, so they are looked up through it rather than the whole window.
        mImgEmoji = bottomToolBar.findViewById(R.id.img_chat_emoji);
        mEmojiboard = findViewById(R.id.emojiboard_chat);
        // Final so the focus callback and the emoji wrapper below can capture it.
        final MessageEditText editText = bottomToolBar.findViewById(R.id.edit_message);

        chatMessageListView = findViewById(R.id.chat_message_list);
        // Paging for older messages: the list reports the last id it holds and the presenter
        // queries from there, while initData starts with -1.
        chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
            @Override
            public void onLoadMore(long lastId) {

                if (PatchProxy.isSupport(new Object[]{lastId}, this, changeQuickRedirect, false, 16290, new Class[]{long.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{lastId}, this, changeQuickRedirect, false, 16290, new Class[]{long.class}, void.class);
                    return;
                }

                getPresenter().queryMessage(lastId);
            }
        });
        chatMessageListView.setCallbacks(itemCallback);
        // The presenter gets the list's own data updater, so query results go straight into the
        // list without passing through the activity.
        getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());

        // Lets the list check whether the message field has focus; it answers false if the field
        // was not found.
        chatMessageListView.setInputViewFocusCallback(new ChatMessageListView.InputViewFocusCallback() {
            @Override
            public boolean hasFocus() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16291, new Class[0], boolean.class)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16291, new Class[0], boolean.class);
                }

                if (editText != null) {
                    return editText.isFocused();
                }
                return false;
            }
        });

        // init emoji
        EmojiBoardWrapper emojiCloudConfig = new EmojiBoardWrapper(this, editText, mEmojiboard, mImgEmoji, mImgEmoji, null);
        // The emoji board is registered as the only panel; the same emoji image view is passed in
        // both of the two image-view slots.
        PanelViewManager emojiParams = new PanelViewManager.Builder()
                .addView(emojiCloudConfig)
                .build();
        // The list view is cast to the concrete ChatMessageListView, so the view with id
        // chat_message_list must be that class or binding fails with a ClassCastException.
        mEmojiUtils = new EmojiKeyboardWrapper.Builder().withBasics(this, emojiParams, "chat_window")
                .withViews(bottomToolBar, editText, (ChatMessageListView) chatMessageListView)
                .build();

        // The camera entry is hidden; picking media goes only through the photo button and the
        // chooser route.
        ImageView ivCamera = bottomToolBar.findViewById(R.id.img_chat_camera);
        ivCamera.setVisibility(View.GONE);

        ImageView ivPhoto = bottomToolBar.findViewById(R.id.img_chat_photo);
        ivPhoto.setOnClickListener(new OnDoClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16292, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16292, new Class[]{View.class}, void.class);
                    return;
                }

                // Both permissions are requested together, and only onGranted opens the chooser.
                PermissionsManager.getInstance().requestPermissions(AnonymousChatActivity.this, new String[]{
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResultAction() {
                    @Override
                    public void onGranted() {
                        // start activity
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16293, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16293, new Class[0], void.class);
                            return;
                        }

                        // Opens the media chooser for a result under REQUEST_FROM_GALLERY, with
                        // the count and video-size limits given here; onActivityResult reads back
                        // what was picked.
                        ModuleManager.getModule(IRouteModule.class)
                                .buildRoute(AnonymousChatActivity.this, "//mediachooser/chooser")
                                .withMediaCount(9, 1)
                                .withVideoSizeLimit(3)
                                .openForResult(REQUEST_FROM_GALLERY);
                    }

                    // A denial is ignored: nothing is shown and the chooser is not opened.
                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        });
    }

    /**
     * Request code that the chooser result is matched on in onActivityResult.
     */
    static final int REQUEST_FROM_GALLERY = 10003;
    static final int REQUEST_FROM_CAMERA = 10004;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16263, new Class[]{int.class, int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16263, new Class[]{int.class, int.class, Intent.class}, void.class);
            return;
        }

        // Only the gallery request code is handled; results for any other code are dropped.
        switch (requestCode) {
            case REQUEST_FROM_GALLERY:
                // Any result code other than RESULT_CANCELED is treated as a pick, not only
                // RESULT_OK.
                if (resultCode != Activity.RESULT_CANCELED) {
                    // A pick that comes back without an intent is silently dropped.
                    if (data == null) {
                        return;
                    }
                    // Each path in the list becomes its own image message, in list order; for
                    // example, three chosen paths lead to three sendImageMessage calls, and a
                    // missing list sends nothing.
                    ArrayList<String> images = data.getStringArrayListExtra("extra_images");
                    if (images != null) {
                        for (String image : images) {
                            getPresenter().sendImageMessage(ImageMessageObj.create(image));
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16264, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16264, new Class[0], void.class);
            return;
        }

        // Asks for the first page with -1 instead of a message id; later pages come from
        // onLoadMore with the last loaded id.
        getPresenter().queryMessage(-1);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initActions() {

    }

    @Override
    public void onPause() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16265, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16265, new Class[0], void.class);
            return;
        }

        super.onPause();
        // The toolbar text is stored as a draft every time the screen pauses, so it also works in
        // history mode, where the toolbar is only hidden.
        getPresenter().saveDraft(bottomToolBar.getDraft());
    }

    @Override
    public void enablePullState(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16266, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16266, new Class[]{boolean.class}, void.class);
            return;
        }

        // The list's pull state is set to 2 when pulling is disabled and to 0 when it is enabled.
        if (!enable) {
            chatMessageListView.setPullState(2);
        } else {
            chatMessageListView.setPullState(0);
        }
    }

    @Override
    public void breakInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16267, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16267, new Class[0], void.class);
            return;
        }

        super.breakInit();
    }

    @Override
    public void setDraft(String draft) {

        if (PatchProxy.isSupport(new Object[]{draft}, this, changeQuickRedirect, false, 16268, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{draft}, this, changeQuickRedirect, false, 16268, new Class[]{String.class}, void.class);
            return;
        }

        // Skipped once finishing, so a draft that loads late does not write into a closing screen.
        if (!isViewValid()) {
            return;
        }

        bottomToolBar.setDraft(draft);
    }

    @Override
    public void setFriendAvatarUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 16269, new Class[]{Uri.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 16269, new Class[]{Uri.class}, void.class);
            return;
        }

        if (!isViewValid()) {
            return;
        }
        // Stored before it is passed to the list, and like the list update this is skipped if the
        // view is no longer valid.
        mFriendUri = uri;
        chatMessageListView.setFriendAvatarUri(uri);
    }

    @Override
    public void setMyAvatarUri(Uri uri) {

        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 16270, new Class[]{Uri.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 16270, new Class[]{Uri.class}, void.class);
            return;
        }

        if (!isViewValid()) {
            return;
        }
        chatMessageListView.setMyAvatarUri(uri);
    }

    @Override
    public void setNightMode(boolean isNightMode) {

        if (PatchProxy.isSupport(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16271, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16271, new Class[]{boolean.class}, void.class);
            return;
        }

        if (!isViewValid()) {
            return;
        }
        // The colours and drawables are reloaded from resources rather than picked by isNightMode;
        // only the list gets the flag itself.
        root.setBackgroundColor(getResources().getColor(R.color.ssxinmian4));
        chatMessageListView.setNightMode(isNightMode);
        bottomToolBar.refreshTheme();
        int bgId = R.drawable.bg_titlebar;
        int titleColorId = R.color.title_text_color;
        int backIcon = R.drawable.btn_back;
        Resources resources = getResources();
        mUserName.setTextColor(resources.getColor(titleColorId));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundDrawable(resources.getDrawable(bgId));
        }

        if (back != null) {
        }
        if (more != null) {
            more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            more.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.btn_more_title_detail), null);
        }

        // Only an already-created dialog is refreshed; a dialog built later gets its theme at
        // creation.
        if (mMoreOptionDialog != null) {
            mMoreOptionDialog.tryRefreshTheme();
        }

        if (getImmersedStatusBarHelper() != null) {
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16272, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16272, new Class[0], void.class);
            return;
        }

        // The return event is logged after super.onDestroy, so it uses this activity as context
        // after teardown.
        super.onDestroy();
        EventLogger.onEvent(this, "private_letter", "return");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 16273, new Class[]{int.class, KeyEvent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 16273, new Class[]{int.class, KeyEvent.class}, boolean.class);
        }

        // Back first closes the emoji panel if it is open; only when nothing was hidden does it
        // finish. Either way it returns false without calling super for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mEmojiUtils.hideIfSelected()) {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isViewValid() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16274, new Class[0], boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16274, new Class[0], boolean.class);
        }

        // Valid exactly while the activity is not finishing; every presenter-facing method that
        // touches views checks this first.
        if (isFinishing()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void bindUserInfoModel(UserInfoModel userInfoModel) {

    }

    @Override
    public void bindUserInfoModel(final String uid) {

        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 16275, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 16275, new Class[]{String.class}, void.class);
            return;
        }

        // The title comes from the conversation cached under this uid; the lookup may give null.
        final Conversation conversation = IMDepend.inst().getMessageHelper().getConversationMap().get(uid);
        // History mode takes priority and hides both extra labels, and the looked-up conversation
        // is passed to the title even if it is null.
        if (isHistory()) {
            mUserName.bindHistoryConversation(conversation);
            mExtraText.setVisibility(View.GONE);
            mRightText.setVisibility(View.GONE);
        } else if (conversation != null) {
            mExtraText.setVisibility(View.VISIBLE);
            mUserName.bindConversation(conversation);
            // When selfAnony returns false, the extra label gets the first text and the unlock
            // action is hidden; when it returns true, it gets the second text and the action is
            // shown.
            if (!ConversationHelper.selfAnony(conversation)) {
                mExtraText.setText("你匿名中");
                mRightText.setVisibility(View.GONE);
            } else {
                mExtraText.setText("对方匿名中");
                mRightText.setVisibility(View.VISIBLE);
            }
            mRightText.setText("匿名解除");
            // The click handler keeps the conversation and uid from this bind, so it acts on the
            // conversation that was current then, not one looked up at click time.
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16278, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16278, new Class[]{View.class}, void.class);
                        return;
                    }

                    // The vote id defaults to 0 and stays 0 if ext is null, is not valid JSON, or
                    // has no vote_id; for example, an ext of {"vote_id":42} yields 42, while ext
                    // "x" throws, is caught, and leaves 0.
                    long voteId = 0;
                    String ext = conversation.getExt();
                    if (ext != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(ext);
                            voteId = jsonObject.optLong("vote_id", voteId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Logged before the request is sent, so the event is recorded whatever the
                    // result.
                    EventLogger.logEvent("click_remove_anonymity", new JsonParamsBuilder()
                            .put("vote_id", voteId)
                            .put("friend_uid", uid)
                            .getJson());
                    // The unlock request carries the vote id and this device's id and runs
                    // asynchronously; each outcome only shows a toast and does not change the
                    // title.
                    AnonymousChatApi.getInstance().sendUnlockAnonymous(voteId, DeviceInfo.getDeviceId())
                            .enqueue(new ResponseCallback<AnonymousChatInfo>() {
                                @Override
                                public void onSuccess(Call<ZhenzhenResponse<AnonymousChatInfo>> call,
                                                      SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16279, new Class[]{Call.class, SsResponse.class}, void.class)) {
                                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16279, new Class[]{Call.class, SsResponse.class}, void.class);
                                        return;
                                    }

                                    // The success text is shown whatever the response body holds;
                                    // the screen is not refreshed.
                                    ToastUtils.showToast(AnonymousChatActivity.this.getContext(), "已发送");
                                }

                                @Override
                                public void onApiError(Call<ZhenzhenResponse<AnonymousChatInfo>> call,
                                                       SsResponse<ZhenzhenResponse<AnonymousChatInfo>> response) {
                                    // Error answers from the server and network failures show the
                                    // same failure text.
                                    ToastUtils.showToast(AnonymousChatActivity.this.getContext(), "发送失败");
                                }

                                @Override
                                public void onNetworkError(Call<ZhenzhenResponse<AnonymousChatInfo>> call,
                                                           Throwable throwable, String errorMessage) {
                                    ToastUtils.showToast(AnonymousChatActivity.this.getContext(), "发送失败");
                                }
                            });
                }
            });
        }
    }

    /**
     * Fixed for the life of the activity, since mIsHistory is only set in onCreate.
     */
    public boolean isHistory() {
        return mIsHistory;
    }

    @Override
    public void startMineActivity(Intent intent) {

    }

    @Override
    public void onMessageSent(int wordNum) {

        if (PatchProxy.isSupport(new Object[]{wordNum}, this, changeQuickRedirect, false, 16276, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{wordNum}, this, changeQuickRedirect, false, 16276, new Class[]{int.class}, void.class);
            return;
        }

        // Logs the send event with the uid and anonymity state from the presenter; for example,
        // with wordNum 12 and selfAnony true it records window_type "mine_anonymity" and word_num
        // 12.
        if (getPresenter() != null) {
            EventLogger.logEvent("send_message", new JsonParamsBuilder()
                    .put("friend_uid", getPresenter().getChatToUid())
                    .put("window_type", getPresenter().selfAnony() ? "mine_anonymity" : "friend_anonymity")
                    .put("word_num", wordNum)
                    .getJson());
        }
    }

    /**
     * This callback and the download callbacks below come with the chat interface; on this screen
     * they are all empty.
     */
    @Override
    public void handleUserPlayedGamesResult(MainInfoBean mainInfoBean) {

    }

    @Override
    public void onStartDownload(int position) {

    }

    @Override
    public void onDownLoadProgress(int position, int progress) {

    }

    @Override
    public void onDownLoadSuccess(int position, GameBean gameBean) {

    }

    @Override
    public void onDownLoadFailed(int position, boolean useMalicious) {

    }

    @Override
    public void onDownLoadCancle(int position) {

    }
}
