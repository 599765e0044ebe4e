/*
 * Runs a one-to-one chat screen. It binds a message list, a bottom input bar and two slide-up
 * panels (emoji and game board), then forwards user actions to a presenter built by
 * createPresenter and handles the view callbacks that presenter makes. Sending text, images and
 * game invites, accepting or declining invites, paging older messages and reporting or blocking
 * all go through the presenter. A camera shot is written through a MediaStore row whose URI stays
 * in a field from the capture request until onActivityResult. When an intent for a different chat
 * partner arrives, the presenter is swapped reflectively and the whole view setup runs again.
 */
package com.ss.android.im.chat.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.activity.AbsActivity;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.util.ClickListener;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.base.ui.ContentEditText;
import com.ss.android.article.base.utils.keyboard.EmojiKeyboardWrapper;
import com.ss.android.article.base.utils.keyboard.PanelViewManager;
import com.ss.android.article.common.module.OptionBuilderFactory;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.lite.startup.StartupTasks;
import com.ss.android.common.app.permission.PermissionsCallback;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.common.smallgame.network.GameLockManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.adapter.GameItemClickListener;
import com.ss.android.im.chat.emoji.EmojiBoard;
import com.ss.android.im.chat.emoji.EmojiBoardWrapper;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.list.IChatMessageListView;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.more.MoreOptionDialog;
import com.ss.android.im.chat.presenter.ChatPresenter;
import com.ss.android.im.chat.presenter.IChatPresenter;
import com.ss.android.im.chat.util.GameMessageUtil;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.view.BottomToolBar;
import com.ss.android.im.chat.view.ChatGameBoard;
import com.ss.android.im.chat.view.GameBoardWrapper;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.util.GameNetUtils;
import com.ss.android.im.util.RandomDownloadUtils;
import com.ss.android.im.util.RandomUtils;
import com.ss.android.mediachooser.MediaPreviewLauncher;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.report.ReportDialog;
import com.ss.android.report.ReportHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class ChatActivity extends AbsActivity<IChatPresenter> implements IChatActivity {
    private static final String TAG = "ChatActivity";

    /**
     * 当前是否已经生成过一次随机推荐游戏。
     */
    public static boolean HasShownRandomGame = false;
    /**
     * 已经展示过的游戏IDset
     */
    public static HashSet<Integer> shownGamesIDSet = new HashSet<>();
    /**
     * Request code checked in onActivityResult, where a result code of 1 for it closes this chat.
     */
    private final static int TASK_REQUEST_FROM_HOMEPAGE = 10007;

    public static final int TASK_REQUEST_FROM_GALLERY = 10005;
    public static final int TASK_REQUEST_FROM_CAMERA = 10006;
    /**
     * One shared static formatter that goTakePhotoPage uses to title camera files, giving names of
     * the form year_month_day_hour_minute_second.jpg.
     */
    final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss",
            Locale.CHINA);
    /**
     * Request code for the media chooser, whose result carries a list of image paths under
     * "extra_images".
     */
    final static int IMAGE_REQUEST_FROM_GALLERY = 10003;
    /**
     * Request code for the camera, whose result is read back through mCapturedImageUri rather than
     * from the returned intent.
     */
    final static int IMAGE_REQUEST_FROM_CAMERA = 10004;
    private IChatMessageListView chatMessageListView;
    private ImageView back; // 任务栏左侧back
    private ChatTitleView mUserName;// 对话-用户名字
    ViewGroup mUserInfoLayout;// 对话-用户icon
    private View mTitleBar;
    private View root;
    private ImageView mImgEmoji; // 显示emoji
    private EmojiBoard mEmojiboard;

    ImageView mCameraLayout;
    ImageView mPhotoLayout;
    ContentEditText mContentEditText;
    private ChatGameBoard mGameBoard;
    GameBoardWrapper gameBoardWrapper;
    EmojiBoardWrapper emojiBoardWrapper;
    private TextView mStartGameLayout;
    private long mTaskId;
    private ImageView mUserLoginStatusView;
    /**
     * Set in goTakePhotoPage before the camera opens and read by saveCameraImage when the camera
     * returns, so it must keep its value until onActivityResult.
     */
    Uri mCapturedImageUri;

    private EmojiKeyboardWrapper mEmojiUtils;

    ReportDialog mReportDialog;
    private Uri mFriendUri;

    private BottomToolBar bottomToolBar;
    /**
     * Wall-clock time of the last onResume. gameItemClicked subtracts it from the click time to
     * report the stay, e.g. a resume at 1000 ms and a click at 6000 ms gives 5000.
     */
    private long resumeTime;

    /**
     * Text from the bottom bar goes straight to the presenter; the bar decides when a send
     * happens.
     */
    private BottomToolBar.SendListener sendListener = new BottomToolBar.SendListener() {
        @Override
        public void onSend(String text) {
            getPresenter().sendMessage(text);
        }
    };

    /**
     * Receives actions from message rows. bindViews hands it to the list view, and each method
     * turns a row action into a presenter call, a dialog or a logged event.
     */
    private MessageItemCallback itemCallback = new MessageItemCallback() {
        @Override
        public void onAvatarClick(boolean isSelf) {
            PrivateLetterUtils.log("onAvatarClick isSelf: " + isSelf);
            // Without a presenter or a known partner nothing happens, so neither profile opens.
            if (getPresenter() == null || getPresenter().getChatToUser() == null) {
                return;
            }
            // isSelf ? open本人主页 : open对方主页
            if (isSelf) {
                getPresenter().goToPersonalHomePage(GameAccountManager.getInstance().getCurrentUser());
            } else {
                GameUser user = getPresenter().getChatToUser();
                getPresenter().goToPersonalHomePage(user);

                // The partner profile has already been opened at this point, so a missing current
                // user only skips the analytics event.
                GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
                if (user == null || currentUser == null) {
                    return;
                }
                //点击别人的头像，查看别人的profile页
                EventLogger.onEvent("click_avatar_profile", new JsonParamsBuilder()
                        .put("user_id", String.valueOf(user.userId))
                        .put("user_gender", TextUtils.isEmpty(user.gender) ? -1 : user.gender.equals("female") ? 2 : 1)
                        .put("is_ai", 0)
                        .put("online_type", user.onlineState)
                        .put("is_heterosexual", StringUtils.equal(user.gender, currentUser.gender) ? 0 : 1)  //人与人之间性别不同视为异性
                        .put("is_friend", user.friendState)
                        .put("position", "im")
                        .getJson());
            }

        }

        // The dialog is built on the first system-message click, with that click's id, and is then
        // reused. Later clicks only show it again when it is not already showing.
        @Override
        public void onSystemMessageClick(long id) {// 系统消息弹框
            if (ChatActivity.this.mReportDialog == null) {
                mReportDialog = new ReportDialog(ChatActivity.this, ReportHelper.loadCachedReportItems(), id);
            }
            if (!mReportDialog.isShowing()) {
                mReportDialog.show();
                Logger.info("zhangsan", "i wiil " + id);
            }

        }

        @Override
        public void onResendMessage(MineChatMsg msg) {// 失败接口
            // Hands a failed outgoing message back to the presenter for another send attempt.
            PrivateLetterUtils.log("resend message");
            getPresenter().resendMessage(msg);
        }

        // Only the reason reaches the presenter; the position argument is not passed on.
        @Override
        public void onReportClick(long position, String reason) {
            getPresenter().report(reason);
        }

        @Override
        public void onBlock() {
            getPresenter().addToBlackList();
        }

        @Override
        public void onSendGameMessage(GameMessageObj msg) {  //发送一条邀请消息
            // A null message or a missing presenter is ignored.
            if (msg != null && getPresenter() != null) {
                getPresenter().sendGameMessage(msg);
            }
        }

        // Answers a received game invite by sending accept or decline with the invite token. On
        // success the presenter's list entry is marked accepted or declined and then an event is
        // logged. A message without data is ignored.
        @Override
        public void onSendGameMessage(final FriendGameChatMsg msg, boolean accept, final long timeLeft) {  //接受和拒绝一场对局
            if (msg == null || msg.mData == null) {
                return;
            }
            if (accept) {
                GameNetUtils.acceptGame(msg.mData.inviteToken, new GameNetUtils.IMResponseCallBack<String>() {
                    @Override
                    public void onComplete(String gameInfo) {
                        // The server's game info is processed with "im" as the entry point, and
                        // then the row is updated through the concrete ChatPresenter. This cast
                        // needs createPresenter to keep returning a ChatPresenter.
                        GameMessageUtil.processAcceptGameInfo(ChatActivity.this, msg.mData, gameInfo, "im");
                        ((ChatPresenter) getPresenter()).notifyMsgChanged(msg, msg.mData.inviteToken, true);

                        // 接受游戏匹配，游戏匹配成功
                        GameUser user = getPresenter().getChatToUser();
                        if (user == null) {
                            return;
                        }

                        // Gender here maps "male" to 1 and anything else, including empty, to 2. A
                        // negative user id logs is_ai 1, e.g. userId -5 gives 1 and userId 42
                        // gives 0.
                        EventLogger.onEvent("accept_game", new JsonParamsBuilder()
                                .put("user_id", String.valueOf(user.userId))
                                .put("user_gender", "male".equals(user.gender) ? 1 : 2)
                                .put("is_ai", user.userId >= 0 ? 0 : 1)
                                .put("game_id", msg.mData.gameID)
                                .put("online_type", user.onlineState)
                                .put("position", "im") //在聊天界面接受
                                .put("time_left", timeLeft)
                                .getJson());
                    }

                    @Override
                    public void onFailed(int resCode, String gameInfo) {
                        // A failed accept only shows a toast and leaves the message row unchanged.
                        ToastUtils.showToast(ChatActivity.this, "邀约已失效");
                    }
                });
            } else {
                GameNetUtils.declineGame(msg.mData.inviteToken, new GameNetUtils.IMResponseCallBack<String>() {
                    @Override
                    public void onComplete(String gameInfo) {
                        // Same flow as accept, with false marking the invite declined.
                        GameMessageUtil.processDeclineGameInfo(msg.mData, gameInfo);
                        ((ChatPresenter) getPresenter()).notifyMsgChanged(msg, msg.mData.inviteToken, false);

                        GameUser user = getPresenter().getChatToUser();
                        if (user == null) {
                            return;
                        }

                        EventLogger.onEvent("refuse_game", new JsonParamsBuilder()
                                .put("user_id", String.valueOf(user.userId))
                                .put("user_gender", "male".equals(user.gender) ? 1 : 2)
                                .put("is_ai", user.userId >= 0 ? 0 : 1)
                                .put("game_id", msg.mData.gameID)
                                .put("online_type", user.onlineState)
                                .put("position", "im")
                                .put("time_left", timeLeft)
                                .getJson());
                    }

                    // A failed decline is silent and leaves the row unchanged.
                    @Override
                    public void onFailed(int resCode, String gameInfo) {
                    }
                });
            }
        }
    };

    /**
     * StartupTasks runs first. With no message helper the screen closes at once; otherwise the
     * game main info is fetched, and its result refreshes the game board.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupTasks.onAppStart(this);
        if (IMDepend.inst().getMessageHelper() == null) {
            finish();
        } else {
            fetchMainActivityInfo();
        }
    }

    /**
     * Dispatches on request code. A cancelled result, or a gallery result with no data, sends
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TASK_REQUEST_FROM_HOMEPAGE:
                // 主页返回结果为1时关闭聊天页
                if (resultCode == 1) {
                    this.finish();
                }
                break;
            case IMAGE_REQUEST_FROM_GALLERY:
                if (resultCode != RESULT_CANCELED && data != null) {
                    ArrayList<String> imagePathList = data.getStringArrayListExtra("extra_images");
                    if (imagePathList != null) {
                        // Each returned path becomes its own image message, sent in list order, so
                        // three selected images produce three sends.
                        for (String imagePath : imagePathList) {
                            ImageMessageObj imgMsg = ImageMessageObj.create(imagePath);
                            getPresenter().sendImageMessage(imgMsg);
                        }
                    }
                }
                break;
            case IMAGE_REQUEST_FROM_CAMERA:
                // The camera result intent is not read; the image is found through
                // mCapturedImageUri instead.
                if (resultCode != RESULT_CANCELED) {
                    //Camera拍摄回来，需要手动插入到系统数据库
                    ArrayList<String> imagePathList = saveCameraImage();
                    if (imagePathList != null) {
                        for (String imagePath : imagePathList) {
                            ImageMessageObj imgMsg = ImageMessageObj.create(imagePath);
                            getPresenter().sendImageMessage(imgMsg);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the media scanner to index the captured URI, then reads its file path from the
     * MediaStore DATA column and returns it in a one-element list. Any exception, such as a null
     * cursor, is caught and printed. The list then holds only what was added before the failure,
     * so the caller sends nothing.
     */
    private ArrayList<String> saveCameraImage() {
        ArrayList<String> imagePathList = new ArrayList<>();
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(mCapturedImageUri);
            this.sendBroadcast(intent);
            String[] projection = {MediaStore.Images.Media.DATA};
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(mCapturedImageUri, projection, null, null, null);
            int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row of the query is read.
            cursor.moveToFirst();

            String imagePath = cursor.getString(colIndex);
            if (!StringUtils.isEmpty(imagePath)) {
                AlbumHelper.ImageInfo imageInfo = new AlbumHelper.ImageInfo();
                imageInfo.setImagePath(imagePath);
                imageInfo.setDateTaken(System.currentTimeMillis());
            }
            imagePathList.add(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagePathList;
    }

    /**
     * Handles each touch-down. A touch outside the bottom bar hides the soft keyboard, hides any
     * panel lying above the touch point, and moves focus to the bar so the text field loses it. A
     * touch on the text field inside the bar gives the field focus; other touches in the bar
     * change nothing here. The event is always passed on to super afterwards, so child views still
     * receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断是否为ACTION_DOWN事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomToolBar != null) {
            if (!bottomToolBar.inThisView(ev.getRawX(), ev.getRawY())) {
                //收起键盘
                KeyboardUtils.hideKeyboard(ChatActivity.this); // 收起键盘，由于有延迟，实际上和下面代码同时进行
                //收起特殊键盘
                if (gameBoardWrapper != null && gameBoardWrapper.isAboveThisView(ev.getRawY())) {
                    gameBoardWrapper.reactOnHide();
                }

                if (emojiBoardWrapper != null && emojiBoardWrapper.isAboveThisView(ev.getRawY())) {
                    emojiBoardWrapper.reactOnHide();
                }
                //这里必须去掉焦点
                bottomToolBar.requestFocus();
            } else if (bottomToolBar.inEditText(ev.getRawX(), ev.getRawY())) {
                //BottomToolBar区域的事件中，
                //如果是点击到editText，获取光标焦点。
                //其他无效事件
                mContentEditText.requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showMoreOptionsView(boolean isFriendNow) {
        if (!isViewValid()) {
            return;
        }
    }

    /**
     * Asks for confirmation before blocking. Only the positive button calls the presenter, both
     * buttons log the choice, and a touch outside does not dismiss the dialog.
     */
    @Override
    public void showConfirmBlockView() {
        ThemedAlertDialog.Builder builder = AppContext.getInstance().createDialogBuilder(this);
        builder.setTitle(getString(R.string.dlg_block_title));
        builder.setMessage(getString(R.string.dlg_block_content));
        builder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoreOptionDialog.onEvent("block_yes");
                ChatActivity.this.getPresenter().onConfirmBlock();
            }
        });
        builder.setNegativeButton(getString(R.string.label_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MoreOptionDialog.onEvent("block_cancel");
            }
        });
        ThemedAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing chat screen to the front and delivers the
     * intent to onNewIntent. That method rebuilds only when the uid differs from the current
     * partner.
     */
    public static void startActivity(Context context, String uid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startActivity with a uid string.
     */
    public static void startActivitySingleTask(Context context,String uid){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * A null user starts nothing. The user travels as a serializable "game_user" extra, which
     * bindBoard also reads for the emoji panel.
     */
    public static void startActivity(Context context, GameUser user) {
        if (user != null) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("game_user", user);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same intent as startActivity with a GameUser.
     */
    public static void startActivitySingleTask(Context context, GameUser user) {
        if (user != null) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("game_user", user);
            context.startActivity(intent);
        }
    }

    /**
     * Takes the partner uid from the "uid" extra, falling back to the userId of the "game_user"
     * extra, and compares it with the current partner. If they match, nothing happens, e.g.
     * current partner "42" and a game_user with userId 42. If they differ, the presenter is
     * swapped, then attach, onCreate, view binding, the first message query and onStart run on the
     * new presenter in that order.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            String chatToUid, newUid;
            chatToUid = getChatToUid();
            newUid = intent.getStringExtra("uid");
            // getExtras can be null for an intent without extras, so it is checked before
            // game_user is read.
            if (StringUtils.isEmpty(newUid) && intent.getExtras() != null) {
                GameUser user = (GameUser) intent.getExtras().getSerializable("game_user");
                if (user != null) {
                    newUid = String.valueOf(user.userId);
                }
            }
            if (!StringUtils.equal(chatToUid, newUid)) {
                super.onNewIntent(intent);
                createNewChatPresenter();
                getPresenter().attachView(this);
                getPresenter().onCreate(intent.getExtras(), intent.getExtras());
                bindViews();
                initData();
                initViews();
                initActions();
                getPresenter().onStart();
            }

        }
    }

    /**
     * 使用反射创建新的Presenter
     */
    private void createNewChatPresenter() {
        try {
            Field field = ChatActivity.class.getSuperclass()
                    .getSuperclass().getDeclaredField("mPresenter");
            field.setAccessible(true);
            field.set(this, createPresenter(this));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, "反射获取presenter失败");
        }
    }

    /**
     * Unlike the flagged starters, this adds no intent flags and also passes a "new_dongtai"
     * boolean extra.
     */
    @Deprecated
    public static void startActivity(Context context, String uid, boolean isNewDongtaiMessage) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("new_dongtai", isNewDongtaiMessage);
        context.startActivity(intent);
    }

    /**
     * Adds "from" and "click" extras with no intent flags.
     */
    @Deprecated
    public static void startActivity(Context context, String uid, String from, String category) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        intent.putExtra("click", category);
        context.startActivity(intent);
    }

    /**
     * Returns an empty string before a presenter exists, so onNewIntent then compares the new uid
     * against "".
     */
    public String getChatToUid() {
        if (getPresenter() != null) {
            return getPresenter().getChatToUid();
        }
        return "";
    }

    public void rejectAllInviteMessage(final int type) {
        if (getPresenter() != null) {
            getPresenter().rejectAllInviteMessage(type);
        }
    }


    /**
     * The game-invite callbacks cast getPresenter() to ChatPresenter, so this must return that
     * class.
     */
    @Override
    @NonNull
    public IChatPresenter createPresenter(Context context) {
        return new ChatPresenter(context);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.chat_activity;
    }

    /**
     * Looks up the views and connects them to the presenter. The bottom bar sends text, and back
     * and the user-info area share one click listener. The message list pages older messages
     * through queryMessage with its max id, reports row actions to itemCallback, and asks whether
     * the input field has focus. bindBoard then builds the emoji and game panels.
     */
    @Override
    public void bindViews() {
        root = findViewById(R.id.container);
        bottomToolBar = findViewById(R.id.chat_activity_bottom_tool_bar);
        bottomToolBar.setSendListener(sendListener);

        mTitleBar = findViewById(R.id.chat_title_bar);

        back = mTitleBar.findViewById(R.id.back);
        back.setOnClickListener(mViewClickListener);

        mUserName = mTitleBar.findViewById(R.id.user_name);
        mUserInfoLayout = mTitleBar.findViewById(R.id.user_info_layout);// 对话-用户icon
        mUserInfoLayout.setOnClickListener(mViewClickListener);
        mUserLoginStatusView = mTitleBar.findViewById(R.id.user_login_status);

        chatMessageListView = findViewById(R.id.chat_message_list);

        chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
            @Override
            public void onLoadMore(long maxId) {
                ChatActivity.this.getPresenter().queryMessage(maxId);
            }
        });
        chatMessageListView.setCallbacks(itemCallback);
        // Gives the presenter the list's updater, so message results the presenter produces land
        // in this list.
        getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());
        this.chatMessageListView
                .setInputViewFocusCallback(
                        new ChatMessageListView.InputViewFocusCallback() {
                            @Override
                            public boolean hasFocus() {
                                return mContentEditText != null && mContentEditText.isFocused();
                            }
                        }
                );
        bindBoard();

        chatMessageListView.setLoadMoreListener(new ChatMessageListView.LoadMoreListener() {
            @Override
            public void onLoadMore(long maxId) {
                ChatActivity.this.getPresenter().queryMessage(maxId);
            }
        });
        chatMessageListView.setCallbacks(itemCallback);
        getPresenter().setDataSetUpdater(chatMessageListView.getDataUpdater());
    }

    /**
     * Builds the two slide-up panels and the keyboard wrapper that switches between them and the
     * soft keyboard. Both panel wrappers go into one PanelViewManager, which the
     * EmojiKeyboardWrapper coordinates with the bottom bar, input field and message list.
     * onKeyDown uses that wrapper to close an open panel. The method ends by focusing the input
     * field and hiding the camera and photo buttons.
     */
    private void bindBoard() {
        mContentEditText = bottomToolBar.findViewById(R.id.edit_message);
        mImgEmoji = bottomToolBar.findViewById(R.id.img_chat_emoji);
        mEmojiboard = findViewById(R.id.emojiboard_chat);
        // 在布局文件中加入特殊控件
        mGameBoard = findViewById(R.id.gameboard_chat);
        mStartGameLayout = bottomToolBar.findViewById(R.id.img_chat_start_game);
        mGameBoard.setGameItemClickListener(new GameItemClickListener() {
            @Override
            public void onGameItemClicked(GameBean gameBean) {
                gameItemClicked(gameBean);
            }
        });

        gameBoardWrapper = new GameBoardWrapper(this, mContentEditText, mGameBoard,
                mStartGameLayout, mStartGameLayout, null);
        // Logs each time the game board opens or closes, with gender 1 for "male" and 2 otherwise.
        // Nothing is logged when the chat partner is unknown.
        gameBoardWrapper.setGameBoardShowListener(new GameBoardWrapper.GameBoardShowListener() {

            @Override
            public void onVisibilityChanged(boolean show) {
                GameUser gameUser = getPresenter().getChatToUser();
                if (gameUser == null) {
                    return;
                }

                JsonParamsBuilder paramsBuilder = new JsonParamsBuilder();
                paramsBuilder.put("user_id", gameUser.userId);
                paramsBuilder.put("user_gender", "male".equals(gameUser.gender) ? 1 : 2);
                if (show) {
                    //展开游戏对战
                    EventLogger.onEvent("unfold_game", paramsBuilder.getJson());
                    ChatGameBoard.LogGameInvite(getContext(), 0);
                } else {
                    //收起游戏对战
                    EventLogger.onEvent("fold_game", paramsBuilder.getJson());
                }

            }
        });
        emojiBoardWrapper = new EmojiBoardWrapper(this, mContentEditText, mEmojiboard, mImgEmoji, mImgEmoji, null);
        // Only a start with a GameUser carries this extra, so a uid-only start leaves the emoji
        // wrapper without user id and gender. Gender here is 2 for "female" and 1 otherwise.
        GameUser user = (GameUser) this.getIntent().getSerializableExtra("game_user");
        if (user != null) {
            emojiBoardWrapper.setUserId(String.valueOf(user.userId));
            emojiBoardWrapper.setUserGender("female".equals(user.gender) ? 2 : 1);
        }
        PanelViewManager panelViewManager = new PanelViewManager.Builder()
                .addView(emojiBoardWrapper)
                .addView(gameBoardWrapper).build();

        mEmojiUtils = new EmojiKeyboardWrapper.Builder()
                .withBasics(this, panelViewManager, "chat_window")
                .withViews(bottomToolBar, mContentEditText, (ChatMessageListView) chatMessageListView)
                .build();

        mCameraLayout = bottomToolBar.findViewById(R.id.img_chat_camera);
        mCameraLayout.setOnClickListener(mViewClickListener);

        mPhotoLayout = bottomToolBar.findViewById(R.id.img_chat_photo);
        mPhotoLayout.setOnClickListener(mViewClickListener);
        mContentEditText.setFocusable(true);
        mContentEditText.setFocusableInTouchMode(true);
        mContentEditText.requestFocus();
        hidePhotoLayout();
    }

    private void hidePhotoLayout() {
        mCameraLayout.setVisibility(View.GONE);
        mPhotoLayout.setVisibility(View.GONE);
    }


    /**
     * The camera, photo and user-info views are matched by identity and back by its id; a view
     * that matches none is ignored.
     */
    private ClickListener mViewClickListener = new ClickListener() {

        @Override
        public void doClick(View v) {
            if (v == mCameraLayout) {
                ChatActivity.this.goTakePhotoPage();
            } else if (v == mPhotoLayout) {
                ChatActivity.this.goSelectPhotoPage();
            } else if (v.getId() == R.id.back) {
                ChatActivity.this.finish();
            } else if (v == mUserInfoLayout) {
                ChatActivity.this.goUserInfoActivity();
            }
        }
    };

    @Override
    public void initData() {
        // The first query passes -1, where later pages pass the list's max id.
        getPresenter().queryMessage(-1);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initActions() {

    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Saves the bottom bar's draft through the presenter on every pause and resets the shared
     * static game state.
     */
    @Override
    public void onPause() {
        super.onPause();
        getPresenter().saveDraft(bottomToolBar.getDraft());
        shownGamesIDSet.clear();
        HasShownRandomGame = false;
    }

    @Override
    public void enablePullState(boolean enable) {
        // Disabling passes state 2 to the list and enabling passes 0.
        if (!enable) {
            chatMessageListView.setPullState(2);
        } else {
            chatMessageListView.setPullState(0);
        }
    }

    @Override
    public void breakInit() {
        super.breakInit();
    }

    @Override
    public void setDraft(String text) {
        // Draft updates are ignored once the activity is finishing; the avatar setters below use
        // the same check.
        if (isViewValid()) {
            bottomToolBar.setDraft(text);
        }
    }

    @Override
    public void setFriendAvatarUri(Uri avatarUri) {
        if (isViewValid()) {
            // The partner avatar is also kept in mFriendUri.
            this.mFriendUri = avatarUri;
            chatMessageListView.setFriendAvatarUri(avatarUri);
        }
    }

    @Override
    public void setMyAvatarUri(Uri myAvatarUri) {
        if (isViewValid()) {
            chatMessageListView.setMyAvatarUri(myAvatarUri);
        }
    }

    @Override
    public void setNightMode(boolean isNight) {
    }

    @Override
    public void bindUserInfoModel(String uuid) {
    }

    /**
     * Opens the profile page the presenter built for the chat partner's avatar.
     */
    @Override
    public void startMineActivity(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Sets the name, then picks the status icon from the online state. 1 shows it enabled, 2 shows
     * it disabled, 0 hides it, and any other value leaves the icon as it was.
     */
    @Override
    public void bindUserInfoModel(UserInfoModel userInfoData) {
        mUserName.setText(userInfoData.getName());
        if (userInfoData.getOnLineState() == 1) {
            mUserLoginStatusView.setEnabled(true);
            UIUtils2.setViewVisibility(mUserLoginStatusView, View.VISIBLE);
        } else if (userInfoData.getOnLineState() == 2) {
            mUserLoginStatusView.setEnabled(false);
            UIUtils2.setViewVisibility(mUserLoginStatusView, View.VISIBLE);
        } else if (userInfoData.getOnLineState() == 0) {
            mUserLoginStatusView.setEnabled(false);
            UIUtils2.setViewVisibility(mUserLoginStatusView, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A return event is logged after super has run.
        EventReporter.onEvent(this, "private_letter", "return");
    }

    /**
     * Opens the partner profile the same way an avatar click does, but without the analytics
     * event. Nothing happens before a presenter and a partner exist.
     */
    final void goUserInfoActivity() {
        if (getPresenter() != null && getPresenter().getChatToUser() != null) {
            getPresenter().goToPersonalHomePage(getPresenter().getChatToUser());
        }
    }

    /**
     * Once camera and storage permissions are granted, opens the media chooser for a result under
     * IMAGE_REQUEST_FROM_GALLERY, and onActivityResult then sends each returned path. A denial
     * does nothing.
     */
    final void goSelectPhotoPage() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsManager.getInstance().requestPermissions(ChatActivity.this, permissions, new PermissionsCallback() {
            @Override
            public void onGranted() {
                ServiceLocator.getOrProxy(OptionBuilderFactory.class)
                        .createBuilder(ChatActivity.this, "//mediachooser/chooser")
                        .setSelectLimits(9, 1).setChooserMode(3).startForResult(IMAGE_REQUEST_FROM_GALLERY);
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Once permissions are granted, creates an empty MediaStore image row titled with the current
     * time, makes sure its parent directory exists, and starts the camera writing into that URI.
     * The URI stays in mCapturedImageUri for saveCameraImage to read when the result arrives.
     */
    final void goTakePhotoPage() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsManager.getInstance().requestPermissions(ChatActivity.this, permissions, new PermissionsCallback() {
            @Override
            public void onGranted() {
                String fileName = DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ensureFileDir();
                MediaPreviewLauncher.getInstance().captureImage(ChatActivity.this, IMAGE_REQUEST_FROM_CAMERA, mCapturedImageUri);
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Reads the file path MediaStore gave the new row and creates its parent directory when it is
     * missing, e.g. "/a/b/c.jpg" gives "/a/b". A null URI skips the work. A path without "/" or a
     * failed query throws, and the exception is caught and printed.
     */
    final void ensureFileDir() {
        if (mCapturedImageUri != null) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(mCapturedImageUri, projection, null, null, null);
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imagePath = cursor.getString(index);
                String dir = imagePath.substring(0, imagePath.lastIndexOf("/"));
                File fp = new File(dir);
                if (!fp.exists()) {
                    fp.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onMessageSent(int msgSentCount) {
    }

    /**
     * Handles a tap on a game in the board. It logs the click with the stay time since the last
     * resume, and logs a second event when the game is locked. A random entry goes through the
     * random download flow. For any other game, the presenter downloads it when the wanted version
     * differs from the stored one; otherwise the invite is sent at once. A null bean does nothing.
     */
    final void gameItemClicked(GameBean gameBean) {
        if (gameBean != null) {

            Bundle bundle = new Bundle();
            bundle.putInt("game_id", gameBean.getmGameID());
            bundle.putString("enter_from", "game_invite");
            // 添加用户停留时间
            bundle.putString("stay_time", String.valueOf(System.currentTimeMillis() - resumeTime));
            com.ss.android.smallgame.EventLogger.logBundle("game_click", bundle);

            if (GameLockManager.getInstance().isLocked(gameBean.getmGameID())) {
                Bundle lockBundle = new Bundle();
                lockBundle.putInt("game_id", gameBean.getmGameID());
                lockBundle.putString("enter_from", "game_invite");
                // 添加用户停留时间
                lockBundle.putString("stay_time", String.valueOf(System.currentTimeMillis() - resumeTime));
                com.ss.android.smallgame.EventLogger.logBundle("lock_game_click", lockBundle);
            }
            if (WsChannelState.isConnected()) {
                Logger.debug("lisi", "长链接已经链接");
            }


            if ("random".equals(gameBean.mTag)) {
                EventLogger.onEvent("random_game_click", new JsonParamsBuilder()
                        .put("game_home_time", (System.currentTimeMillis() - resumeTime))
                        .put("enter_from", "game_invite")
                        .getJson());
                RandomDownloadUtils downloadUtils = new RandomDownloadUtils(this);
                // RandomDownloadUtils resolves and downloads the random entry, and the invite is
                // sent only from its success callback; a failure is silent.
                downloadUtils.clickRandom(gameBean, new RandomDownloadUtils.RandomDownloadListener() {
                    @Override
                    public void onDownloadFailed(GameBean failedGameBean) {

                    }

                    @Override
                    public void onDownloadSuccess(GameBean bean) {
                        GameMessageObj msg = new GameMessageObj(bean);
                        getPresenter().sendGameMessage(msg);
                    }
                });
            } else {
                if (getPresenter() != null) {
                    // The version is passed through String.valueOf before the comparison.
                    // onDownLoadSuccess below sends the invite once a download reports success.
                    if (GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(), String.valueOf(gameBean.getmVersion()))) {  //版本变化，只有当用户需要的版本和本地不同才需要重新下载
                        getPresenter().downloadGame(gameBean);
                    } else {
                        GameMessageObj msg = new GameMessageObj(gameBean);
                        getPresenter().sendGameMessage(msg);
                    }
                }
            }

        }
    }

    /**
     * These callbacks pass the board the game id, a percent and a separate state code for each
     * stage: start 1, progress 2, failure 3, success 4, cancel 5.
     */
    @Override
    public void onStartDownload(int gameID) {
        mGameBoard.updateDownloadProgress(gameID, 0, 1);
    }

    @Override
    public void onDownLoadProgress(int gameID, int percent) {
        mGameBoard.updateDownloadProgress(gameID, percent, 2);
    }

    @Override
    public void onDownLoadSuccess(int gameID, GameBean gameBean) {
        mGameBoard.updateDownloadProgress(gameID, 100, 4);
        // A successful download ends with the same invite send that gameItemClicked does for an
        // up-to-date game.
        GameMessageObj msg = new GameMessageObj(gameBean);
        getPresenter().sendGameMessage(msg);
    }

    @Override
    public void onDownLoadFailed(int gameID, boolean isExist) {
        mGameBoard.updateDownloadProgress(gameID, 0, 3);
        // The error toast appears only when isExist is true; otherwise only the board is updated.
        if (isExist) {
            ToastUtils.showErrorToast(getContext(), getResources().getString(R.string.sg_game_download_fail));
        }
    }

    @Override
    public void onDownLoadCancle(int gameID) {
        mGameBoard.updateDownloadProgress(gameID, 100, 5);
    }


    /**
     * Back closes an open emoji or game panel first and finishes the screen only when no panel was
     * open. In both cases back returns false; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mEmojiUtils.hideIfSelected()) {
                this.finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Views count as valid until finish has been called, and the setters check this before
     * touching views.
     */
    @Override
    public boolean isViewValid() {
        return !isFinishing();
    }

    @Override
    public void handleUserPlayedGamesResult(MainInfoBean bean) {
    }

    public void fetchMainActivityInfo() {
        // Starts the network fetch, whose result arrives in responseCallback.
        SGNetworkHelper.fetchMainInfo(responseCallback);
    }

    private SGNetworkHelper.ResultCallback<MainInfoBean> responseCallback = new FetchMainActivityInfoCallback();

    /**
     * Receives the main info fetched in onCreate. On success it inserts the random-game entries,
     * saves the main info and refreshes the game board; failure and cancel do nothing.
     */
    class FetchMainActivityInfoCallback implements SGNetworkHelper.ResultCallback<MainInfoBean> {
        public FetchMainActivityInfoCallback() {
        }

        @Override
        public void onComplete(MainInfoBean bean) {
            // 更新本地关于预加载游戏的逻辑
            RandomUtils.insertRandom(bean);
            SGGameManager.getInstance().saveMainInfo(bean);
            mGameBoard.updateData();
        }

        @Override
        public void onFailed(int resCode, String errMessage) {
        }

        public void onCancel() {
        }
    }
}
