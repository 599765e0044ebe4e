/*
 * Shows one update with its header card and a paged, sectioned comment list, and lets the user
 * reply, like comments and report. The fragment reads its arguments in onCreate and builds its
 * views in onCreateView. onActivityCreated then inflates the header card (setupDiggLayout),
 * attaches listeners, and, once updateItem is known with a positive id, installs CommentAdapter
 * and asks commentLoader for the first page. loadComments fills a CommentLoadTask from the
 * network, and onCommentsLoaded merges a finished task into the adapter and the footer, with
 * pendingLoad allowing one request at a time. updateItem, updateUser and updateCache are shared
 * state that refreshUpdateData reloads from UpdateDataManager after local changes such as onSubmit
 * and removeComment. Nearly every method first asks PatchProxy whether a replacement is registered
 * on changeQuickRedirect and, if so, dispatches to it instead of running its own body.
 */
package com.ss.android.article.base.feature.update.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.frameworks.baselib.network.http.util.HttpTaskHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.app.helper.AccountHelper;
import com.ss.android.account.model.BaseUser;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.setting.NewUiSettings;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.article.base.feature.feed.pool.ViewPool;
import com.ss.android.article.base.feature.update.helper.DiggTask;
import com.ss.android.article.base.feature.update.helper.UpdateDataManager;
import com.ss.android.article.base.feature.update.helper.UpdateItemActionHelper;
import com.ss.android.article.base.feature.update.model.CommentRequest;
import com.ss.android.article.base.feature.update.model.UpdateCache;
import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UpdateInfo;
import com.ss.android.article.base.feature.update.model.UpdateUser;
import com.ss.android.article.base.feature.user.social.ReportActivity;
import com.ss.android.article.base.ui.DiggAnimationHelper;
import com.ss.android.article.base.ui.DiggLayout;
import com.ss.android.article.base.ui.PriorityLinearLayout;
import com.ss.android.article.base.utils.UserIconLayoutHelper;
import com.ss.android.common.BaseApiRequest;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.LifecycleListener;
import com.ss.android.common.eventbus.EventCenter;
import com.ss.android.common.loader.AsyncLoader;
import com.ss.android.common.ui.view.ListAdapterBase;
import com.ss.android.common.ui.view.PinnedHeaderListView;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.ImageCacheConfig;
import com.ss.android.image.loader.AbstractImageLoader;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.settings.LoadMoreHolder;
import com.ss.android.newmedia.settings.TimeFormatter;
import com.ss.android.newmedia.settings.TipDialog;
import com.ss.android.theme.ThemeResourceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for several roles: comment dialog submit and action callbacks,
 * account changes from AccountHelper, and name clicks inside UserNameSpan text. Comment rows and
 * the footer are inner classes, so they read the outer fields nightMode, updateId, diggAnimation
 * and imageLoader directly.
 */
public class UpdateDetailFragment extends BaseFragment implements
        WeakHandler2.HandlerCallback, AccountHelper.Listener, CommentDialog.OnActionListener,
        CommentDialog.OnSubmitListener, UserNameSpan.Callback {

    /**
     * Static hook consulted by every PatchProxy.isSupport call in this class; while it stays null,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 首先是各种业务逻辑处理需要的类
    Activity activity;
    /**
     * Obtained from AppContext.getInstance in initArguments; used for the default title, the font
     * size setting and opening profiles.
     */
    AppContext app;
    /**
     * Used for login checks and the current user id, which decide reply permission and the
     * own/other label on each comment row.
     */
    AccountManager2 userManager;
    AccountHelper accountHelper;

    // 由外传入的参数
    long updateId;
    /**
     * Positive only when opened from a comment; it then gates the comment-count event in onSubmit
     * and removeComment, and the source-5 report URL.
     */
    long commentId;
    /**
     * Read from the "replay_zz_comment" argument and copied onto every CommentRequest built by
     * buildDigCommentInfo.
     */
    boolean replyFromComment;
    int itemType;
    /**
     * Defaults to 4 when absent; value 3 turns on the media icon and the female badge on rows, and
     * value 5 switches reportComment to the comment-based URL.
     */
    int updateItemSource;
    /**
     * Null until the cache or UpdateDataManager supplies it; loadCommentsIfReady and
     * setupListAdapter do nothing while it is null.
     */
    UpdateInfo updateItem;
    UpdateUser updateUser;
    /**
     * Cache entry from UpdateDataManager; handed to itemActionHelper so the header card can bind
     * from it.
     */
    UpdateCache<UpdateInfo> updateCache;

    // UI相关的操作
    UpdateDataManager updateDataManager;
    ViewGroup rootView;
    /**
     * Created once from rootView and shared by the header DiggLayout and every row's DiggLayout,
     * so all like animations play in the same overlay.
     */
    DiggAnimationHelper diggAnimation;
    ImageView avatarView;
    TextView titleView;
    AbstractImageLoader imageLoader;
    /**
     * Created in initArguments with this fragment as both submit and action listener, so a sent
     * comment returns through onSubmit.
     */
    CommentDialog commentDialog;
    /**
     * Built in setupDiggLayout; loadUpdate, refreshUpdateData and refreshUser call into it, so
     * they need setupDiggLayout to have run first.
     */
    private UpdateItemActionHelper itemActionHelper;
    /**
     * Header card inflated in setupDiggLayout and added to listView as its only header view from
     * this class.
     */
    private View headerView;
    private LayoutInflater inflater;
    /**
     * Never assigned in the shown code; onDestroy cancels it only when set.
     */
    private TipDialog playerHelper;
    private PinnedHeaderListView listView;
    /**
     * Replaced each time setupListAdapter runs; onCommentsLoaded, onSubmit and removeComment
     * dereference it, so they assume the list was set up.
     */
    private CommentAdapter adapter;

    // 评论部分的业务逻辑
    private AsyncLoader<Long, CommentLoadTask, Void, Void, Boolean> commentLoader;
    /**
     * Non-null while a page request is in flight; loadMoreComments ignores calls until
     * onCommentsLoaded clears it.
     */
    private CommentLoadTask pendingLoad;
    /**
     * Offset of the next page; starts at 0 and is moved forward to the offset a finished task
     * reports.
     */
    private int commentOffset = 0;
    /**
     * Whether the footer offers more comments; seeded from commentCount and then taken from each
     * loaded page.
     */
    boolean hasMore = false;
    /**
     * Reply target built from the update_comment_id and update_user_str arguments; null when
     * either is missing or the user JSON cannot be parsed.
     */
    private UpdateComment updateComment;
    /**
     * When set, setupListAdapter scrolls past the header card to the first comment row.
     */
    private boolean viewComments;
    /**
     * Latch set by loadCommentsIfReady so the adapter is installed and the first page requested at
     * most once.
     */
    private boolean commentsLoaded;
    /**
     * Becomes true after the first onCommentAction; from then on, the title and new comment
     * requests no longer target updateComment.
     */
    private boolean replyTargetUsed = false;
    /**
     * Request to open the comment dialog as soon as updateItem is available; cleared after the
     * dialog is shown once.
     */
    private boolean showCommentDialog;

    private long adId;

    // 设置相关的信息
    boolean nightMode;
    /**
     * Starts at 0, so the first checkSettingsChanged refreshes the theme whenever the app's font
     * setting is not 0.
     */
    private int lastFontSize;
    private ImageCacheConfig imageManager;
    private WeakHandler2.HandlerCallback handlerCallback = new HandlerCallbackImpl(this);
    /**
     * WeakHandler2 built around handlerCallback; no message is posted to it in the shown code.
     */
    private WeakHandler2 messageHandler = new WeakHandler2(handlerCallback);
    private AsyncLoader.Callback<Long, CommentLoadTask, Void, Void, Boolean> loaderCallback =
            new CommentLoaderCallback(this);
    private UpdateItemActionHelper.Callback actionListener = new ItemActionListener(this);
    private HttpTaskHandle httpHelper;
    /**
     * Holder for the comment list footer, created once in setupListAdapter; the load-more, error
     * and hidden states are switched through it.
     */
    private HeaderHolder footerHolder;
    /**
     * Passed unchanged from the "explict_desc" argument to itemActionHelper.
     */
    private String explicitDesc;
    /**
     * View looked up on the hosting activity rather than on rootView.
     */
    private ImageView closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10928, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10928, new Class[]{Bundle.class}, void.class);
        } else {
            // initArguments runs here, before onCreateView, because onCreateView reads the
            // activity field that it sets.
            super.onCreate(savedInstanceState);
            initArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10929, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10929, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // The layout is inflated without attaching, leaving it to the fragment manager to add
            // rootView to the container.
            rootView = (ViewGroup)inflater.inflate(R.layout.update_detail_activity_v2,
                    container, false);
            listView = rootView.findViewById(R.id.update_list);
            // The helper needs rootView, so it is created right after inflation and before any
            // DiggLayout is set up.
            diggAnimation = DiggAnimationHelper.create(rootView);
            titleView = rootView.findViewById(R.id.title);
            avatarView = rootView.findViewById(R.id.user_avatar);
            // In the new UI the avatar shows the launcher icon until another image is set.
            if (NewUiSettings.getInstance().isNewUi()) {
                avatarView.setImageResource(R.drawable.ic_launcher);
            }
            // The close button belongs to the hosting activity, not this fragment's layout, so it
            // is hidden for this screen.
            closeView = activity.findViewById(R.id.app_title_closed_btn);
            UIUtils2.setViewVisibility(closeView, View.GONE);

            return rootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10930, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10930, new Class[]{Bundle.class}, void.class);
        } else {
            // viewCreated is set here rather than in onCreateView, so refreshUpdateData and
            // loadCommentsIfReady stay inert until the activity exists.
            super.onActivityCreated(savedInstanceState);

            viewCreated = true;
            // 一些必要的设置
            setupDiggLayout();
            bindListeners();
            loadCommentsIfReady();
        }
    }

    public void loadCommentsIfReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10931, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10931, new Class[0], void.class);
        } else {
            // All four conditions must hold: not loaded yet, views ready, an update known, and a
            // positive id. Otherwise nothing happens, and a later call, for example after the
            // update arrives, can still start the list.
            if (!commentsLoaded && viewCreated && updateItem != null && updateItem.id > 0) {
                setupListAdapter();
                // The first page is requested with reset true, so it replaces the comments copied
                // from updateItem in setupListAdapter.
                loadMoreComments(true);
                commentsLoaded = true;
            }
        }
    }

    public boolean isCommentsLoaded() {
        return commentsLoaded;
    }

    public void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], void.class);
        } else {
            // Captures the hosting activity once; later code uses this field rather than calling
            // getActivity again.
            activity = getActivity();
            app = AppContext.getInstance();
            userManager = AccountManager2.getInstance();
            inflater = LayoutInflater.from(activity);
            accountHelper = AccountHelper.getInstance(activity);
            // getArguments is dereferenced directly, so the fragment must be created with an
            // arguments Bundle.
            Bundle bundle = getArguments();
            updateId = bundle.getLong("id", 0);
            commentId = bundle.getLong("comment_id", 0);
            replyFromComment = bundle.getBoolean("replay_zz_comment");

            long update_comment_id = bundle.getLong("update_comment_id", 0);
            String update_user = bundle.getString("update_user_str");
            // A reply target is built only when the comment id is positive and the user JSON
            // string is non-empty.
            if (update_comment_id > 0 && !StringUtils.isEmpty(update_user)) {
                JSONObject jsonUpdateUser = null;
                // A malformed JSON string is swallowed here, leaving jsonUpdateUser null for
                // UpdateUser.parse; updateComment is created only if parse returns a user.
                try {
                    jsonUpdateUser = new JSONObject(update_user);
                } catch (JSONException e) {
                }
                UpdateUser user = UpdateUser.parse(jsonUpdateUser, true);
                if (user != null) {
                    updateComment = new UpdateComment(update_comment_id);
                    updateComment.user = user;
                }
            }
            // When the update or comment id is positive, the user-visible hint is set at once,
            // without waiting for the host to set it.
            if (updateId > 0 || commentId > 0) {
                setUserVisibleHint(true);
            }
            viewComments = bundle.getBoolean("view_comments", false);
            showCommentDialog = bundle.getBoolean("show_comment_dialog", false);
            itemType = bundle.getInt("item_type", -1);
            updateItemSource = bundle.getInt("update_item_source", 4);
            explicitDesc = bundle.getString("explict_desc");
            adId = bundle.getLong("ad_id", 0);
            httpHelper = new HttpTaskHandle();
            updateDataManager = UpdateDataManager.getInstance(activity);

            // Results of each request come back to loaderCallback, which was created with this
            // fragment.
            commentLoader = new AsyncLoader<Long, CommentLoadTask, Void, Void, Boolean>(4, 1,
                    loaderCallback);

            commentDialog = new CommentDialog(activity);
            commentDialog.setOnSubmitListener(this);
            commentDialog.setOnActionListener(this);

            // Image cache and loader are created here and paused, resumed and stopped from onStop,
            // onResume and onDestroy.
            imageManager = new ImageCacheConfig(activity);
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The loader is given the full screen width and height in pixels from the current
            // display metrics.
            imageLoader = new AbstractImageLoader(activity, httpHelper, 16, 20, 2, imageManager,
                    dm.widthPixels, dm.heightPixels);
        }
    }

    public void setupDiggLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10933, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10933, new Class[0], void.class);
        } else {
            // Guard for the case where initArguments did not run; without the inflater and data
            // manager there is no header to build.
            if (inflater == null || updateDataManager == null) {
                return;
            }

            DiggLayout digg_layout = null;
            // Both layouts are expected to contain update_digg_contain; the new UI uses the club
            // icons with color c2, and the old UI uses the plain icons with c4.
            if (NewUiSettings.getInstance().isNewUi()) {
                headerView = inflater.inflate(R.layout.cell_update_v2_layout2, listView, false);
                digg_layout = headerView.findViewById(R.id.update_digg_contain);
                digg_layout.setDrawableResources(R.drawable.comment_bar_common_ic_comment_up_club,
                        R.drawable.comment_bar_common_ic_comment_up_club_lit, nightMode);
                digg_layout.setTextColorResources(R.color.update_detail_action_color_nml,
                        R.color.c2);
            } else {
                headerView = inflater.inflate(R.layout.cell_update_v2_layout, listView, false);
                digg_layout = headerView.findViewById(R.id.update_digg_contain);
                digg_layout.setDrawableResources(R.drawable.comment_bar_common_ic_comment_up,
                        R.drawable.comment_bar_common_ic_comment_uplit, nightMode);
                digg_layout.setTextColorResources(R.color.update_detail_action_color_nml,
                        R.color.c4);
            }
            // Text size is converted from 14 sp to pixels before it is passed to DiggLayout.
            digg_layout.setTextSize(UIUtils2.sp2px(getActivity(), 14.0f));
            digg_layout.setDrawablePadding(0.0f);
            digg_layout.setDiggAnimationView(diggAnimation);

            // Only updateItemSource 3 asks the action helper to show the media icon.
            boolean showMediaIcon = this.updateItemSource == 3;
            itemActionHelper = new UpdateItemActionHelper(activity, headerView, actionListener,
                    diggAnimation, itemType, false, "update_detail",
                    new AtomicBoolean(false), true, null, showMediaIcon, avatarView);

            itemActionHelper.setImageLoader(imageLoader);
            itemActionHelper.setExplicitDesc(explicitDesc);
            itemActionHelper.setUpdateItemSource(updateItemSource);

            // The shared cache from the data manager is taken first and may be discarded on the
            // next lines.
            updateCache = updateDataManager.getCache();
            // The header card is added to listView here, before setupListAdapter later calls
            // setAdapter.
            listView.addHeaderView(headerView);

            // When the hosting UpdateDetailActivity reports its cache as invalid, the cached
            // update is ignored, and updateItem keeps its previous value, possibly null.
            if (getActivity() instanceof UpdateDetailActivity && ((UpdateDetailActivity)getActivity()).isCacheInvalid()) {
                updateCache = null;
            }
            // A usable cache supplies updateItem, which lets loadCommentsIfReady proceed in
            // onActivityCreated.
            if (updateCache != null && updateCache.update != null) {
                updateItem = updateCache.update;
                itemActionHelper.setCache(updateCache);

            }
            itemActionHelper.setListener(new ItemUpdateListener(this));
        }
    }

    public void setupListAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10934, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10934, new Class[0], void.class);
        } else {
            // Nothing is built until every dependency exists, including updateItem;
            // loadCommentsIfReady still sets commentsLoaded afterwards, because it checked
            // updateItem itself.
            if (inflater == null || updateDataManager == null || listView == null
                    || updateItem == null) {
                return;
            }
            // Example: commentCount 0 gives hasMore false and a hidden footer, while commentCount
            // 5 shows the load-more footer before any page arrives.
            hasMore = updateItem.commentCount > 0;
            // The footer is added only once, so a repeated setup reuses footerHolder instead of
            // stacking footers; it is added as not selectable.
            if (footerHolder == null) {
                View footer = inflater.inflate(R.layout.update_comment_list_footer, listView, false);
                listView.addFooterView(footer, null, false);
                footerHolder = new HeaderHolder(footer.findViewById(R.id.footer_wrap));
            }
            // The footer is hidden first and then reshown by updateFooter when hasMore is true.
            footerHolder.hide();
            updateFooter();
            // A new adapter starts from the comments already held by updateItem, until the first
            // loaded page replaces them.
            adapter = new CommentAdapter(activity, updateItem);
            listView.setAdapter(adapter);
            listView.setRecyclerListener(adapter);
            // The adapter is registered for lifecycle callbacks; its own lifecycle methods are
            // empty.
            registerLifeCycleMonitor(adapter);
            if (viewComments) {
                // Selecting the position equal to the header count lands on the first adapter row,
                // just below the header card.
                int headerCount = listView.getHeaderViewsCount();
                listView.setSelection(headerCount);
            }
            updateTitle();
        }
    }

    public void updateTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10935, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10935, new Class[0], void.class);
        } else {
            String title;
            // Until the reply target has been used, the title reads the update_to string plus the
            // target user's name and a colon; after that it falls back to the app default.
            if (!replyTargetUsed && updateComment != null && updateComment.user != null) {
                title = getString(R.string.update_to)
                        + updateComment.user.name + ":";
            } else {
                title = app.getDefaultTitle();
            }
            titleView.setText(title);
        }
    }

    public void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10936, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10936, new Class[0], void.class);
        } else {
            if (titleView != null) {
                titleView.setOnClickListener(new TitleClickListener(this));
            }
            if (listView != null) {
                listView.setOnScrollListener(new ScrollStateListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10937, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10937, new Class[0], void.class);
        } else {
            super.onResume();
            // The comment loader and the image loader are resumed here to balance the pauses in
            // onStop.
            if (commentLoader != null) {
                commentLoader.resume();
            }
            // Theme and font changes made while the screen was hidden are applied before the
            // dialog is shown.
            checkSettingsChanged();
            // A dialog requested through arguments opens here once updateItem exists; if
            // updateItem is still null, loadUpdate can show it later.
            if (showCommentDialog && commentDialog != null && !commentDialog.isShowing()
                    && updateItem != null) {
                // The second argument to show differs from the plain call in onCommentAction,
                // which passes only the request.
                commentDialog.show(buildDigCommentInfo(), true);
                showCommentDialog = false;
            }
            if (imageLoader != null) {
                imageLoader.resume();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10938, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10938, new Class[0], void.class);
        } else {
            // The loader is paused before super.onStop, so no page result is applied while the
            // fragment is stopping.
            if (commentLoader != null) {
                commentLoader.pause();
            }
            super.onStop();
            if (imageLoader != null) {
                imageLoader.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0], void.class);
        } else {
            // Teardown stops the loader, cancels pending HTTP work through httpHelper, and stops
            // the image loader; each is checked first, because initArguments may not have run.
            if (commentLoader != null) {
                commentLoader.stop();
            }
            if (httpHelper != null) {
                httpHelper.cancel();
            }
            if (playerHelper != null) {
                playerHelper.cancel();
            }
            if (imageLoader != null) {
                imageLoader.stop();
            }
            playerHelper = null;
            super.onDestroy();
        }
    }


    public void checkSettingsChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], void.class);
        } else {
            // Both settings are read from AppContext on each call; a change in either one triggers
            // a full refreshTheme.
            boolean night = AppContext.getInstance().isNightMode();
            int font = AppContext.getInstance().getFontSize();
            if (nightMode != night || lastFontSize != font) {
                nightMode = night;
                lastFontSize = font;
                refreshTheme();
            }
        }
    }

    /**
     * Indexed by the app font setting; the order is not ascending, and index 0 (16) is also the
     * fallback.
     */
    private static int[] FONT_SIZES = { 16, 14, 18, 20 };

    int getPresetSize(int type) {
        // Example: type 2 returns 18, while type -1 or 7 falls outside the array and returns 16.
        if (type >= 0 && type < FONT_SIZES.length) {
            return FONT_SIZES[type];
        } else {
            return FONT_SIZES[0];
        }
    }

    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], void.class);
        } else {
            // Fresh data is loaded before the footer and rows are redrawn, so they render with the
            // current update and theme.
            refreshUpdateData();
            if (footerHolder != null) {
                footerHolder.applyTheme();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The root background picks the day or night variant of update_detail_bg_color through
            // ThemeResourceHelper.
            rootView.setBackgroundResource(ThemeResourceHelper.getThemedResource(
                    R.color.update_detail_bg_color, nightMode));
        }
    }

    // ////////////////////////////////////////////////
    // //////////// Data Handling
    // ////////////////////////////////////////////////
    public void loadUpdate(long updateId) {
        if (PatchProxy.isSupport(new Object[]{new Long(updateId)}, this, changeQuickRedirect, false, 10942, new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(updateId)}, this, changeQuickRedirect, false, 10942, new Class[]{long.class}, void.class);
        } else {
            // Switches to another update id and reads its cache entry; updateUser follows
            // updateItem only when the entry holds an update.
            if (updateDataManager != null) {
                this.updateId = updateId;
                updateCache = updateDataManager.getCache(this.updateId);
                if (updateCache != null) {
                    updateItem = updateCache.update;
                    if (updateItem != null) {
                        updateUser = updateItem.user;
                    }
                    // Same one-time dialog rule as onResume: show once when the update is known,
                    // then clear the flag.
                    if (showCommentDialog && commentDialog != null
                            && !commentDialog.isShowing() && updateItem != null) {
                        commentDialog.show(buildDigCommentInfo(), true);
                        showCommentDialog = false;
                    }
                }
            }
            // Runs even when updateDataManager is null, so itemActionHelper must already exist,
            // which means setupDiggLayout has run.
            itemActionHelper.setCanReply(canReply());
        }
    }

    public void refreshUpdateData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10943, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10943, new Class[0], void.class);
        } else {
            // Skips silently before the view exists or before setupDiggLayout has created
            // itemActionHelper.
            if (!isViewValid() || updateDataManager == null || itemActionHelper == null
                    || !viewCreated) {
                return;
            }
            UpdateInfo item = updateDataManager.getUpdate(updateId);
            updateCache = updateDataManager.getCache(updateId);
            // The new values are taken only when the update, its user and its cache entry are all
            // present; otherwise the old state is kept.
            if (item != null && item.user != null && updateCache != null) {
                updateItem = item;
                updateUser = item.user;
                itemActionHelper.setCache(updateCache);
                itemActionHelper.setCanReply(canReply());
            }
        }
    }

    private void updateFooter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10944, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10944, new Class[0], void.class);
        } else {
            // Needs footerHolder; setupListAdapter creates it before the first call.
            if (hasMore) {
                footerHolder.showMore();
            } else {
                footerHolder.hide();
            }
        }
    }

    public void loadMoreComments(boolean reset) {
        if (PatchProxy.isSupport(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10945, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10945, new Class[]{boolean.class}, void.class);
        } else {
            // Only one request at a time: while pendingLoad is set, taps on the footer and
            // repeated calls do nothing.
            if (pendingLoad == null) {
                // Only user-driven pages (reset false) are logged as "more_comment"; the first
                // automatic page is not logged.
                if (!reset) {
                    logEvent("more_comment");
                }
                // The task starts at the current commentOffset, which is 0 on the first call, so
                // that page also brings hot comments.
                pendingLoad = new CommentLoadTask(updateId, commentOffset, reset);
                commentLoader.loadData(updateId, pendingLoad, null, null);
            }
        }
    }

    void onCommentsLoaded(CommentLoadTask task, Boolean success) {
        if (PatchProxy.isSupport(new Object[]{task, success}, this, changeQuickRedirect, false, 10946, new Class[]{CommentLoadTask.class, Boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{task, success}, this, changeQuickRedirect, false, 10946, new Class[]{CommentLoadTask.class, Boolean.class}, void.class);
        } else {
            if (success) {
                // The task's offset has already been moved to the next page start by loadComments.
                commentOffset = task.offset;
                hasMore = task.hasMore;
                // If the page added nothing new, hasMore is forced off, so the footer stops
                // offering a load that would repeat the same page.
                if (!adapter.setComments(task.comments, task.hotComments, task.reset)) {
                    hasMore = false;
                }
                updateFooter();
            } else if (task.errorCode == 12) {
                footerHolder.showNetworkError();
            } else {
                footerHolder.showError();
            }
            // Cleared on success and on failure alike, so the footer can start another attempt.
            pendingLoad = null;
            adapter.notifyDataSetChanged();
        }
    }

    void logEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 10947, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 10947, new Class[]{String.class}, void.class);
        } else {
            if (activity != null) {
                // Every event is logged under the "update_detail" category.
                EventLogger.onEvent(activity, "update_detail", event);
            }
        }
    }

    @Override
    public void onCommentAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10948, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10948, new Class[0], void.class);
        } else {
            // The first action opens the dialog aimed at the reply target and then marks the
            // target as used, which also resets the title.
            if (!replyTargetUsed) {
                CommentRequest request = buildDigCommentInfo();
                commentDialog.show(request);
                replyTargetUsed = true;
                updateTitle();
            } else if (commentDialog != null) {
                // On later actions only the account listener registration of the dialog is
                // removed.
                userManager.removeAccountListener(commentDialog);
            }
        }
    }

    CommentRequest buildDigCommentInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], CommentRequest.class)) {
            return (CommentRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], CommentRequest.class);
        } else {
            CommentRequest commentRequest;
            // The reply target is used only until it has been consumed; after that, requests
            // address the update itself with no target user or comment.
            if (!replyTargetUsed && updateComment != null) {
                commentRequest = new CommentRequest(updateId, updateComment.user, updateComment,
                        "", 0);
                commentRequest.content = buildForwardText(updateComment);
            } else {
                commentRequest = new CommentRequest(updateId, null, null, "", 0);
                // The cast picks the UpdateComment overload, so the text quotes only the update.
                commentRequest.content = buildForwardText((UpdateComment) null);
            }
            commentRequest.setFromComment(replyFromComment);
            return commentRequest;
        }
    }

    String buildForwardText(UpdateComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 10950, new Class[]{UpdateComment.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 10950, new Class[]{UpdateComment.class}, String.class);
        } else {
            StringBuilder builder = new StringBuilder();
            // Example: a comment by A saying "x" with no replyUser, on an update by B saying "y",
            // yields "//@A: x//@B: y".
            if (comment != null && comment.user != null) {
                builder.append("//@").append(comment.user.name).append(": ");
                builder = builder.append(comment.content);
                // When the comment is itself a reply, the text stops after the comment's own quote
                // and leaves out the update.
                if (comment.replyUser != null) {
                    return builder.toString();
                }
            }
            if (updateItem != null && updateItem.user != null) {
                builder.append("//@").append(updateItem.user.name).append(": ");
                builder.append(updateItem.content);
            }
            return builder.toString();
        }
    }

    static boolean loadComments(Context context, CommentLoadTask task) {
        if (PatchProxy.isSupport(new Object[]{context, task}, null, changeQuickRedirect, true, 10951, new Class[]{Context.class, CommentLoadTask.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, task}, null, changeQuickRedirect, true, 10951, new Class[]{Context.class, CommentLoadTask.class}, boolean.class);
        } else {
            // errorCode starts at 18 and stays there unless a step below replaces it: 12 for no
            // network, 0 for full success, or a code derived from an exception.
            task.errorCode = 18;
            boolean success = true;
            try {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    task.errorCode = 12;
                    success = false;
                } else {
                    // The request asks for count comments starting at offset for the given update
                    // id.
                    UrlBuilder builder = new UrlBuilder(DefaultUrls.UPDATE_COMMENT_LIST_URL);
                    builder.add("id", task.updateId);
                    builder.add("count", task.count);
                    builder.add("offset", task.offset);
                    String response = NetworkUtils.getResponse(200 * 1024,
                            builder.build());
                    // An empty or null body counts as failure and keeps the preset error code.
                    if (response == null || response.length() == 0) {
                        success = false;
                    } else {
                        JSONObject object = new JSONObject(response);
                        // The body must parse as JSON with message equal to "success", and a
                        // "data" object is required.
                        if (!"success".equals(object.optString("message"))) {
                            success = false;
                        } else {
                            object = object.optJSONObject("data");
                            if (object == null) {
                                success = false;
                            } else {
                                // hasMore is read from the data object with false as the default.
                                task.hasMore = BaseApiRequest.getHasMore(object, false);
                                final JSONArray commentArray = object.optJSONArray("data");
                                if (commentArray != null) {
                                    int size = commentArray.length();
                                    // Rows that fail to parse are skipped, so a page can hold
                                    // fewer comments than the server sent.
                                    for (int i = 0; i < size; i++) {
                                        final JSONObject rowObject = commentArray
                                                .optJSONObject(i);
                                        UpdateComment comment = UpdateComment
                                                .parse(rowObject);
                                        if (comment != null) {
                                            task.comments.add(comment);
                                        }
                                    }
                                }

                                JSONArray hotArray = null;
                                // Hot comments are read only for the first page (offset 0); later
                                // pages leave hotComments empty.
                                if (task.offset == 0) {
                                    // load hot comments in first load
                                    hotArray = object.optJSONArray("hot_comments");
                                }
                                if (hotArray != null) {
                                    int size = hotArray.length();
                                    for (int i = 0; i < size; i++) {
                                        final JSONObject rowObject = hotArray
                                                .optJSONObject(i);
                                        UpdateComment comment = UpdateComment
                                                .parse(rowObject);
                                        if (comment != null) {
                                            task.hotComments.add(comment);
                                        }
                                    }
                                }

                                int offset = object.optInt("offset");
                                // The offset never moves backwards: with offset 0 and count 20, a
                                // missing server offset gives 20, and a server offset of 25 gives
                                // 25.
                                task.offset = Math.max(offset, task.offset + task.count);
                                task.errorCode = 0;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, becomes failure, with a code chosen by
                // TtCommonUtils from the exception.
                task.errorCode = TtCommonUtils.getErrorCode(context, e);
                success = false;
            }
            return success;
        }
    }

    @Override
    public void onSubmit(CommentRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 10952, new Class[]{CommentRequest.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 10952, new Class[]{CommentRequest.class}, void.class);
        } else {
            // Returns before touching updateItem when the view is gone or the request carries no
            // new comment.
            if (!isViewValid() || request == null || request.newComment == null) {
                return;
            }

            updateItem.addComment(request.newComment);

            // The shared counts in AppContext are rewritten only when an entry for this update
            // already exists.
            if (AppContext.getInstance().updateCounts.get(updateItem.getId()) != null) {
                AppContext.getInstance().setUpdateCounts(updateItem.getId(),
                        updateItem.diggCount,
                        updateItem.repostCount,
                        updateItem.commentCount);
            }
            // The returned count is the position of the new comment within the adapter plus its
            // header count; the scroll below uses it.
            int count = adapter.insertComment(request.newComment);

            // The changed update is saved first, so refreshUpdateData reads it back with the new
            // comment.
            updateDataManager.saveUpdate(updateItem);
            refreshUpdateData();
            // The comment-count event is sent only when the screen was opened for a comment
            // (commentId > 0).
            if (commentId > 0) {
                EventCenter.dispatch(AppSwitches.UPDATE_COMMENT_COUNT_EVENT, AppSwitches.UPDATE_COMMENT_COUNT_EVENT,
                        commentId, updateItem.commentCount, -1, true);
            }
            if (request.mediaReply && activity != null) {
                EventLogger.onEvent(activity, "update_detail",
                        "reply_media_comment", commentId, 0);
            }

            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // Example: with 1 header view and count 5, first is 6; if the first visible row is 10,
            // the list scrolls up to 5, and if the last visible row is 4, it scrolls down to 6.
            int first = listView.getHeaderViewsCount() + count;
            // When the inserted row is already strictly inside the visible range, no scroll
            // happens.
            if (firstVisiblePosition >= first || lastVisiblePosition <= first) {
                int sign = firstVisiblePosition >= first ? 1 : 0;
                listView.smoothScrollToPosition(first + (sign != 0 ? -1 : 0));
            }
            if (request.replyType != 0) {
                UpdateInfo replyUpdate = request.replyUpdate;
                if (replyUpdate != null && replyUpdate.id <= 0) {
                }
            }
        }
    }

    @Override
    public void onUserClick(UpdateUser user, int where) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(where)}, this, changeQuickRedirect, false, 10953, new Class[]{UpdateUser.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(where)}, this, changeQuickRedirect, false, 10953, new Class[]{UpdateUser.class, int.class}, void.class);
        } else {
            String from = "";
            String logevent = "";
            // where 1 and where 2 each log a different event, with a logged-out variant for each;
            // any other value opens the profile without logging.
            if (where == 1) {
                from = "detdig";
                if (userManager.isLogin()) {
                    logevent = "click_digger";
                } else {
                    logevent = "logoff_click_digger";
                }
            } else if (where == 2) {
                from = "detcom";
                if (userManager.isLogin()) {
                    logevent = "click_replier";
                } else {
                    logevent = "logoff_click_replier";
                }
            }
            if (!StringUtils.isEmpty(logevent)) {
                logEvent(logevent);
            }
            // The profile opens whichever branch was taken; the from tag is empty for unknown
            // values of where.
            app.openProfile(activity, user.userId, user.name, user.avatarUrl, from, true);
        }
    }

    @Override
    public void onReplyClick(long id, UpdateUser user, UpdateComment comment) {
    }

    @Override
    public void onDelete(long cid) {
    }

    void showToast(int iconId, int textId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconId), new Integer(textId)}, this, changeQuickRedirect, false, 10954, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconId), new Integer(textId)}, this, changeQuickRedirect, false, 10954, new Class[]{int.class, int.class}, void.class);
        } else {
            // The arguments are reordered here: ToastUtils takes the text first and the icon
            // second.
            ToastUtils.show(getContext(), textId, iconId);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 10955, new Class[]{Message.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 10955, new Class[]{Message.class}, void.class);
        } else {
            if (msg == null) {
                return;
            }
            // Only message 1005 carrying an UpdateInfo is handled; it merges into the existing
            // updateItem and rebinds the header card.
            switch (msg.what) {
            case 1005: {
                if (msg.obj instanceof UpdateInfo) {
                    UpdateInfo newInfo = (UpdateInfo) msg.obj;
                    if (newInfo != null) {
                        updateItem.updateFrom(newInfo);
                        itemActionHelper.bindUpdate(updateItem);
                    }
                }
                break;
            }
            }
        }
    }

    public void removeComment(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, 10956, new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, 10956, new Class[]{long.class}, void.class);
        } else {
            // Returns for non-positive ids and for a missing or empty adapter list.
            if (commentId <= 0 || adapter == null || adapter.comments == null
                    || adapter.comments.isEmpty()) {
                return;
            }
            // Every entry with a matching id is removed, duplicates included, using the iterator
            // to remove during the walk.
            Iterator<UpdateComment> it = adapter.comments.iterator();
            while (it.hasNext()) {
                UpdateComment comment = it.next();
                if (commentId == comment.id) {
                    it.remove();
                }
            }
            adapter.notifyDataSetChanged();
            refreshUpdateData();
            // The event uses this.commentId, the screen's comment, not the parameter that names
            // the removed comment.
            if (this.commentId > 0) {
                EventCenter.dispatch(AppSwitches.UPDATE_COMMENT_COUNT_EVENT, AppSwitches.UPDATE_COMMENT_COUNT_EVENT,
                        this.commentId, updateItem.commentCount, -1, true);
            }
        }
    }

    void reportComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10958, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10958, new Class[0], void.class);
        } else {
            // Without the update's author nothing is reported, because the report URL needs the
            // author id.
            if (updateUser == null) {
                return;
            }
            String url = null;
            // For source 5 the report also carries commentId and needs it positive; every other
            // source reports only the update.
            if (5 == updateItemSource) {
                if (commentId > 0 && updateId > 0 && updateUser.mUserId > 0) {
                    final UrlBuilder builder = new UrlBuilder(DefaultUrls.REPORT_URL);
                    builder.add("user_id", updateUser.mUserId);
                    builder.add("comment_id", commentId);
                    builder.add("update_id", updateId);
                    builder.add("source", 2);
                    url = builder.build();
                    ReportActivity.start(getContext(), url);
                }
            } else {
                if (updateId > 0 && updateUser.mUserId > 0) {
                    final UrlBuilder builder = new UrlBuilder(DefaultUrls.REPORT_URL);
                    builder.add("user_id", updateUser.mUserId);
                    builder.add("update_id", updateId);
                    builder.add("source", 2);
                    url = builder.build();
                    ReportActivity.start(getContext(), url);
                }
            }
        }
    }

    @Override
    public void onUserInfoChanged(int updateType, int errorCode, BaseUser user) {
        if (PatchProxy.isSupport(new Object[]{new Integer(updateType), new Integer(errorCode), user}, this, changeQuickRedirect, false, 10961, new Class[]{int.class, int.class, BaseUser.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(updateType), new Integer(errorCode), user}, this, changeQuickRedirect, false, 10961, new Class[]{int.class, int.class, BaseUser.class}, void.class);
        } else {
            // Account changes that arrive after the view is gone are ignored.
            if (!isViewValid()) {
                return;
            }
            refreshUser(user);
        }
    }

    @Override
    public void onUserInfoChanged(int updateType, BaseUser user) {
        if (PatchProxy.isSupport(new Object[]{new Integer(updateType), user}, this, changeQuickRedirect, false, 10962, new Class[]{int.class, BaseUser.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(updateType), user}, this, changeQuickRedirect, false, 10962, new Class[]{int.class, BaseUser.class}, void.class);
        } else {
            if (!isViewValid()) {
                return;
            }
            refreshUser(user);
        }
    }

    private void refreshUser(BaseUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 10963, new Class[]{BaseUser.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 10963, new Class[]{BaseUser.class}, void.class);
        } else {
            // The update's author is replaced when the changed account matches the author's user
            // id or its message user id.
            if (user != null && updateUser != null
                    && (user.mUserId == updateUser.mUserId || user.mMessageUserId == updateUser.mUserId)) {
                updateItem.user = (UpdateUser) user;
                updateUser = updateItem.user;
                // Reply permission is recomputed, because the author object has changed.
                itemActionHelper.setCanReply(canReply());
            }
        }
    }

    // 未登录或者不是动态作者本人时可以回复
    private boolean canReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10968, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10968, new Class[0], boolean.class);
        } else {
            // When logged in with no known author, updateUser is null and the result is false, so
            // replying stays off.
            return !userManager.isLogin() || userManager.isLogin() && updateUser != null
                    && updateUser.mUserId != userManager.getUserId();
        }
    }

    /**
     * Used as the comment list footer; tapping load more requests the next page through
     * loadMoreComments(false).
     */
    private class HeaderHolder extends LoadMoreHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private View container;

        public HeaderHolder(View view) {
            super(view);
            container = view;
            // The theme is applied in the constructor with the outer nightMode value; refreshTheme
            // applies it again when that value changes.
            applyTheme();
        }

        @Override
        public void onLoadMore() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10978, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10978, new Class[0], void.class);
            } else {
                loadMoreComments(false);
            }
        }

        public void applyTheme() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10979, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10979, new Class[0], void.class);
            } else {
                UIUtils2.setViewBackground(container, ThemeResourceHelper.getThemedResource(
                        R.drawable.update_comment_list_footer_bg, nightMode));
                // The loading area and the divider share the themed color c7, and the divider is
                // then hidden.
                int color = activity.getResources().getColor(
                        ThemeResourceHelper.getThemedResource(R.color.c7, nightMode));
                if (loadingView != null) {
                    loadingView.setBackgroundColor(color);
                }
                if (dividerView != null) {
                    dividerView.setBackgroundColor(color);
                    dividerView.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Set in onActivityCreated; refreshUpdateData and loadCommentsIfReady treat false as "views
     * not ready".
     */
    public boolean viewCreated = false;

    /**
     * Carries one page request and its result: the inputs are updateId, offset and reset, and
     * loadComments fills comments, hotComments, hasMore and errorCode and moves offset to the next
     * page.
     */
    static class CommentLoadTask {
        public long updateId;
        public int offset;
        public int count;
        public boolean reset;

        public List<UpdateComment> comments;
        public List<UpdateComment> hotComments;
        public boolean hasMore;
        public int errorCode;

        public CommentLoadTask(long updateId, int offset, boolean reset) {
            this.updateId = updateId;
            this.offset = offset;
            // Page size is fixed at 20, which is also how far loadComments advances offset when
            // the server gives a smaller one.
            this.count = 20;
            this.reset = reset;
            comments = new ArrayList<UpdateComment>();
            hotComments = new ArrayList<UpdateComment>();
        }
    }

    /**
     * The comments list holds hot comments first and regular comments after them; hotComments is
     * kept separately so rebuildSections and insertComment know where the split falls.
     */
    class CommentAdapter extends ListAdapterBase<String> implements AbsListView.RecyclerListener,
            LifecycleListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        Activity activity;
        private List<UpdateComment> comments;
        private List<UpdateComment> hotComments;
        private TimeFormatter timeFormatter;
        private ViewPool<View> viewPool;
        private int avatarSpacing;
        /**
         * Starts at 1 and becomes 2 once a hot section exists; insertComment adds it to the
         * returned position.
         */
        private int headerCount = 1;

        public CommentAdapter(Activity activity, UpdateInfo item) {
            super(activity);
            this.activity = activity;
            if (item == null) {
                comments = new ArrayList<UpdateComment>();
            } else {
                // The update's comments are copied into a new list, so later adapter edits do not
                // change the list held by item.comments.
                comments = new ArrayList<UpdateComment>(item.comments.items);
            }
            timeFormatter = new TimeFormatter(activity);
            avatarSpacing = this.activity.getResources()
                    .getDimensionPixelSize(R.dimen.update_detail_avatar_gender_margin_left);
            // Pool of views shared with UserIconLayoutHelper for binding and recycling the user
            // icons on each row.
            viewPool = new ViewPool<View>(6);
        }

        public int insertComment(UpdateComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 10982, new Class[]{UpdateComment.class}, int.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 10982, new Class[]{UpdateComment.class}, int.class);
            } else {
                // New comments go right after the hot comments. Example: 3 hot and 10 total gives
                // index 3; with no hot comments yet, index 0.
                int count = (hotComments != null ? hotComments.size() : 0);
                count = Math.min(count, comments.size());
                comments.add(count, comment);

                notifyDataSetChanged();
                return count + headerCount;
            }
        }

        public boolean setComments(List<UpdateComment> comments, List<UpdateComment> hotComments,
                                   boolean reset) {
            if (PatchProxy.isSupport(new Object[]{comments, hotComments, new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10983, new Class[]{List.class, List.class, boolean.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{comments, hotComments, new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10983, new Class[]{List.class, List.class, boolean.class}, boolean.class);
            } else {
                // A page with neither regular nor hot comments changes nothing and reports false.
                if ((comments == null || comments.isEmpty())
                        && (hotComments == null || hotComments.isEmpty())) {
                    return false;
                }

                // reset replaces everything: hot comments first, then the page, so both sections
                // are rebuilt from the first page.
                if (reset) {
                    this.comments.clear();
                    this.hotComments = hotComments;
                    this.comments.addAll(hotComments);
                    this.comments.addAll(comments);
                } else {
                    List<UpdateComment> newComments = new ArrayList<UpdateComment>();
                    // Non-reset pages are deduplicated by id against everything already shown, and
                    // within the page itself.
                    HashSet<Long> idSet = new HashSet<Long>();
                    for (UpdateComment comment : this.comments) {
                        idSet.add(comment.id);
                    }

                    for (UpdateComment comment : comments) {
                        if (!idSet.contains(comment.id)) {
                            idSet.add(comment.id);
                            newComments.add(comment);
                        }
                    }

                    // If every comment was a duplicate, false is returned and the caller turns off
                    // hasMore.
                    if (newComments.isEmpty()) {
                        return false;
                    }
                    this.comments.addAll(newComments);
                }
                notifyDataSetChanged();
                return true;
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay stable when insertComment shifts rows.
            return position;
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void rebuildSections() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10988, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10988, new Class[0], void.class);
            } else {
                // Example: 3 hot comments among 13 in total gives a hot section of 3 and a
                // new-comments section of 10; with no hot comments, only the second section is
                // added.
                super.rebuildSections();

                if (hotComments != null && hotComments.size() > 0) {
                    addSection(hotComments.size(), UpdateDetailFragment.this.getString(R.string.hot_comment_header));
                    headerCount = 2;
                }

                if (comments != null && comments.size() > 0) {
                    int commentCount = comments.size()
                            - (hotComments != null ? hotComments.size() : 0);
                    if (commentCount > 0) {
                        addSection(commentCount, UpdateDetailFragment.this.getString(R.string.new_comment_header));
                    }
                }
            }
        }

        private View createView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 10984, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 10984, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            } else {
                CommentHolder holder = null;
                View convert = null;
                // New rows are inflated from the new-UI or old-UI layout and keep their
                // CommentHolder as the view tag; reused rows get their holder back from the tag.
                if (convertView == null) {
                    if (NewUiSettings.getInstance().isNewUi()) {
                        convert = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.update_comment_item_listview_v2, parent, false);
                    } else {
                        convert = LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.update_comment_item_listview, parent, false);
                    }
                    holder = new CommentHolder();
                    holder.bind(convert);
                    convert.setTag(holder);
                } else {
                    convert = convertView;
                    holder = (CommentHolder) convertView.getTag();
                }

                // set data
                if (holder != null) {
                    holder.divider.setVisibility(View.GONE);

                    // Both branches hide verifyIcon; only the first row also gets the themed badge
                    // image assigned.
                    if (position == 0) {
                        holder.verifyIcon.setVisibility(View.GONE);
                        holder.verifyIcon.setImageResource(ThemeResourceHelper.getThemedResource(
                                R.drawable.update_cell_commenter_badge, nightMode));
                    } else {
                        holder.verifyIcon.setVisibility(View.GONE);
                    }

                    // position indexes the combined list, with hot comments first.
                    UpdateComment comment = comments.get(position);

                    String url = "";
                    if (comment != null && comment.user != null) {
                        url = comment.user.avatarUrl;
                    }
                    holder.avatarView.setUrl(url);
                    // The female badge shows only for updateItemSource 3 and a commenter gender of
                    // 1; it is placed next to the avatar using avatarSpacing.
                    boolean isFemaleV = updateItemSource == 3
                            && comment != null && comment.user != null && comment.user.gender == 1;
                    UIUtils2.setViewVisibility(holder.genderIcon, isFemaleV ? View.VISIBLE : View.GONE);
                    if (isFemaleV) {
                        UIUtils2.updateLayout(holder.genderIcon, avatarSpacing, -3);
                        UIUtils2.updateLayoutMargin(holder.genderIcon, -3, -3, 0,
                                (int) UIUtils2.dip2Px(mContext, -5.5f));
                        holder.genderIcon
                                .setImageResource(ThemeResourceHelper.getThemedResource(
                                        R.drawable.update_item_gender_icon_female, nightMode));
                    }
                    // In night mode the avatar is drawn through a grayscale filter; in day mode
                    // the filter is cleared.
                    holder.avatarView.setColorFilter(
                            nightMode ? TtCommonUtils.getGrayscaleFilter() : null);

                    holder.avatarView.setBackgroundResource(ThemeResourceHelper
                            .getThemedResource(R.drawable.update_detail_avatar_mask, nightMode));

                    // Listeners are created on every bind so that they capture the comment of this
                    // row, not the one the reused view last held.
                    holder.avatarClickArea.setOnClickListener(new CommentReplyClickListener(this, comment));
                    if (comment != null && comment.user != null) {
                        holder.nameText.setText(comment.user.name);
                        // The verified line shows only for a verified user with non-empty
                        // verifiedContent; otherwise the tag layout, the text and the icon are
                        // hidden.
                        if (comment.user.isVerified && !TextUtils.isEmpty(comment.user.verifiedContent)) {
                            if (NewUiSettings.getInstance().isNewUi() && holder.tagLayout != null) {
                                holder.tagLayout.setVisibility(View.VISIBLE);
                            }
                            holder.replyText.setVisibility(View.VISIBLE);
                            holder.replyIcon.setVisibility(View.VISIBLE);
                            holder.replyText.setText(comment.user.verifiedContent);
                            holder.replyText.post(new PostLayoutRunnable(this, holder));
                        } else {
                            if (NewUiSettings.getInstance().isNewUi() && holder.tagLayout != null) {
                                holder.tagLayout.setVisibility(View.GONE);
                            }
                            holder.replyText.setVisibility(View.GONE);
                            holder.replyIcon.setVisibility(View.GONE);
                        }
                        holder.replyIcon
                                .setImageResource(ThemeResourceHelper.getThemedResource(
                                        R.drawable.update_detail_v_icon, nightMode));
                        holder.replyText
                                .setTextColor(ThemeResourceHelper.getThemedColor(mContext,
                                        R.color.update_detail_username, nightMode));
                        if (!NewUiSettings.getInstance().isNewUi()) {
                            holder.replyText.setCompoundDrawablesWithIntrinsicBounds(
                                    ThemeResourceHelper.getThemedResource(
                                            R.drawable.update_detail_text_v, nightMode), 0, 0, 0);
                        }
                        holder.nameText.setBackgroundResource(ThemeResourceHelper
                                .getThemedResource(R.drawable.update_detail_pressable_btn,
                                        nightMode));
                        holder.nameText.setOnClickListener(new CommentTextClickListener(this, comment));
                        // Icons of the user are rendered into contentLayout at 13 dp, using the
                        // shared imageLoader and viewPool.
                        UserIconLayoutHelper.bindIcons(mContext, imageLoader, comment.user.iconList,
                                (int) UIUtils2.dip2Px(mContext,
                                        13.0f), holder.contentLayout,
                                viewPool,
                                mContext.getResources().getDimensionPixelSize(
                                        R.dimen.update_detail_small_emoji_size));
                    } else {
                        holder.nameText.setText("");
                    }

                    // set common attribute
                    holder.itemBackground.setBackgroundResource(ThemeResourceHelper
                            .getThemedResource(R.color.c3, nightMode));
                    if (NewUiSettings.getInstance().isNewUi()) {
                        holder.diggLayout.setDrawableResources(R.drawable.comment_bar_common_ic_comment_up_club,
                                R.drawable.comment_bar_common_ic_comment_up_club_lit, nightMode);
                        holder.diggLayout.setTextColorResources(R.color.update_detail_action_color_nml,
                                R.color.c2);
                    } else {
                        holder.diggLayout.setDrawableResources(R.drawable.comment_bar_common_ic_comment_up,
                                R.drawable.comment_bar_common_ic_comment_uplit, nightMode);
                        holder.diggLayout.setTextColorResources(R.color.update_detail_action_color_nml,
                                R.color.c4);
                    }
                    holder.diggLayout.setDrawablePadding(0.0f);
                    holder.diggLayout.setTextSize(UIUtils2.sp2px(mContext, 14.0f));
                    holder.diggLayout.setDiggAnimationView(diggAnimation);
                    holder.diggLayout.applyNightMode(nightMode);
                    holder.contentText.setTextColor(mContext.getResources().getColor(
                            ThemeResourceHelper.getThemedResource(R.color.c6, nightMode)));
                    // Comment text size follows the app font setting through getPresetSize, so
                    // index 3 gives 20 sp.
                    holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getPresetSize(app.getFontSize()));
                    // When the comment answers another user, the text is prefixed with that user's
                    // clickable name, as built by buildReplyText.
                    holder.contentText.setText(buildReplyText(comment.replyUser, comment.content));
                    final int color = mContext
                            .getResources()
                            .getColor(ThemeResourceHelper.getThemedResource(R.color.update_detail_link_color, nightMode));
                    // The movement method lets UserNameSpan links in the content receive taps and
                    // colors them with the themed link color.
                    holder.contentText.setMovementMethod(
                            new UserNameSpan.ClickableLinkMovement<UserNameSpan>(color,
                                    UserNameSpan.class));
                    holder.contentText.setOnLongClickListener(new CommentLongClickListener(this, comment));

                    if (!NewUiSettings.getInstance().isNewUi()) {
                        holder.timeText.setTextColor(mContext.getResources()
                                .getColor(
                                        ThemeResourceHelper.getThemedResource(R.color.c4,
                                                nightMode)));
                    }
                    // createTime is in seconds and is multiplied by 1000 for the formatter; for
                    // example, 1500000000 becomes 1500000000000 ms.
                    holder.timeText.setText(timeFormatter.format(comment.createTime * 1000L));
                    // The action label shows the own-comment text only when the logged-in user
                    // wrote the comment.
                    if (userManager.isLogin()
                            && userManager.getUserId() == comment.user.mUserId) {
                        holder.actionText.setText(R.string.comment_action_own);
                    } else {
                        holder.actionText.setText(R.string.comment_action_other);
                    }

                    holder.moreIcon.setImageResource(ThemeResourceHelper.getThemedResource(
                            R.drawable.update_comment_more, nightMode));

                    // One listener per row serves the background, the content text and the action
                    // label, so tapping any of them behaves the same.
                    CommentMenuListener menuListener = new CommentMenuListener(this, comment);
                    holder.itemBackground.setOnClickListener(menuListener);
                    holder.contentText.setOnClickListener(menuListener);
                    holder.actionText.setOnClickListener(menuListener);

                    // In the new UI a comment with no likes shows the light string instead of a
                    // zero count.
                    if (NewUiSettings.getInstance().isNewUi()) {
                        if (comment.diggCount > 0) {
                            holder.diggLayout.setText(UIUtils2.getDisplayCount(comment.diggCount));
                        } else {
                            holder.diggLayout.setText(R.string.light);
                        }
                    } else {
                        holder.diggLayout.setText(UIUtils2.getDisplayCount(comment.diggCount));
                    }

                    // The selected state mirrors isDigged, so an already liked comment draws the
                    // lit icon.
                    holder.diggLayout.setSelected(comment.isDigged);
                    holder.diggLayout.setOnClickListener(new DiggClickListener(this, comment, holder));
                }

                return convert;
            }
        }

        @Override
        public void onMovedToScrapHeap(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10985, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10985, new Class[]{View.class}, void.class);
            } else {
                Object object = view.getTag();
                if (object instanceof CommentHolder) {
                    CommentHolder holder = (CommentHolder) object;
                    // The new and old layouts pass different values to recycleIcons when freeing
                    // the icon views back to viewPool.
                    if (NewUiSettings.getInstance().isNewUi()) {
                        UserIconLayoutHelper.recycleIcons(holder.contentLayout, 1, imageLoader, viewPool);
                    } else {
                        UserIconLayoutHelper.recycleIcons(holder.contentLayout, 3, imageLoader, viewPool);
                    }
                }
            }
        }

        public boolean digComment(UpdateComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 10986, new Class[]{UpdateComment.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 10986, new Class[]{UpdateComment.class}, boolean.class);
            } else {
                // Returns true only when a like request was started; an already liked comment
                // shows a toast and returns false, and a missing network returns false with no
                // message.
                if (comment != null) {
                    if (comment.isDigged) {
                        showToast(R.drawable.doneicon_popup_textpage,
                                R.string.digg_already);
                    } else if (NetworkUtils.isNetworkAvailable(mContext)) {
                        // The DiggTask is started with only the comment id; this method does not
                        // change isDigged or diggCount on the comment.
                        final CommentRequest request = new CommentRequest(4);
                        request.setCommentId(comment.id);
                        DiggTask task = new DiggTask(mContext, request);
                        task.start();
                        return true;
                    }
                }

                return false;
            }
        }

        private CharSequence buildReplyText(UpdateUser user, String content) {
            if (PatchProxy.isSupport(new Object[]{user, content}, this, changeQuickRedirect, false, 10987, new Class[]{UpdateUser.class, String.class}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{user, content}, this, changeQuickRedirect, false, 10987, new Class[]{UpdateUser.class, String.class}, CharSequence.class);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Example: replying to user "Bo" with "hi" gives the update_reply_to text, then
                // "Bo" as a clickable UserNameSpan, then ": hi"; with no reply user, the text is
                // just "hi".
                if (user != null && !TextUtils.isEmpty(user.name)) {
                    int start = 0;
                    sb.append(mContext.getResources().getString(R.string.update_reply_to));
                    start = sb.length();
                    sb.append(user.name);
                    // The span covers only the name, from start to the current length, and is
                    // exclusive at both ends so the appended ": " is not linked.
                    sb.setSpan(
                            new UserNameSpan(mContext, UpdateDetailFragment.this, user,
                                    nightMode, 2), start,
                            sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(": ");
                }
                sb.append(content);
                return sb;
            }
        }

        @Override
        public View createHeaderView(Context context, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect, false, 10989, new Class[]{Context.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect, false, 10989, new Class[]{Context.class, ViewGroup.class}, View.class);
            } else {
                return LayoutInflater
                        .from(context)
                        .inflate(R.layout.update_comment_item_list_header_view, parent, false);
            }
        }

        @Override
        public void bindHeaderView(boolean hasHeader, int section, View header, String title) {
            if (PatchProxy.isSupport(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0), new Integer(section), header, title}, this, changeQuickRedirect, false, 10990, new Class[]{boolean.class, int.class, View.class, String.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0), new Integer(section), header, title}, this, changeQuickRedirect, false, 10990, new Class[]{boolean.class, int.class, View.class, String.class}, void.class);
            } else {
                // Section headers are themed on every bind: the title in c2, the background in c3
                // and the rule line in c7.
                TextView tv = header.findViewById(R.id.section_title);
                tv.setTextColor(mContext.getResources().getColor(
                        ThemeResourceHelper.getThemedResource(R.color.c2, nightMode)));
                tv.setText(title);
                header.setBackgroundResource(ThemeResourceHelper.getThemedResource(R.color.c3,
                        nightMode));
                header.findViewById(R.id.header_line)
                        .setBackgroundColor(
                                mContext.getResources().getColor(
                                        ThemeResourceHelper.getThemedResource(R.color.c7,
                                                nightMode)));
            }
        }

        @Override
        public View getDataView(int position, View convertView, ViewGroup parent, boolean invisible,
                      boolean invalid) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent, new Byte(invisible ? (byte) 1 : (byte) 0), new Byte(invalid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10991, new Class[]{int.class, View.class, ViewGroup.class, boolean.class, boolean.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent, new Byte(invisible ? (byte) 1 : (byte) 0), new Byte(invalid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10991, new Class[]{int.class, View.class, ViewGroup.class, boolean.class, boolean.class}, View.class);
            } else {
                return createView(position, convertView, parent);
            }
        }

        @Override
        public int getItemViewTypeCount() {
            // The adapter reports 2 view types, although createView inflates only the comment row
            // layout.
            return 2;
        }

        @Override
        public int getDataCount() {
            // The data count is the size of the combined list, hot comments included.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10992, new Class[0], int.class) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10992, new Class[0], int.class) : comments.size();
        }

        @Override
        public Object getDataItem(int position) {
            return null;
        }

        void reportReply(UpdateComment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 10993, new Class[]{UpdateComment.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 10993, new Class[]{UpdateComment.class}, void.class);
            } else {
                // Each value the report URL needs must be present and positive; otherwise nothing
                // opens.
                if (comment == null || comment.user == null || comment.user.userId <= 0 || updateId <= 0
                        || comment.id <= 0) {
                    return;
                }
                final UrlBuilder builder = new UrlBuilder(DefaultUrls.REPORT_URL);
                builder.add("user_id", comment.user.userId);
                builder.add("update_id", updateId);
                builder.add("reply_id", comment.id);
                // Replies are reported with source 3, while reportComment uses source 2 for the
                // update or the screen's comment.
                builder.add("source", 3);
                String url = builder.build();

                ReportActivity.start(mContext, url);
            }
        }

    }

    /**
     * Caches the subviews of one comment row so that reused rows skip findViewById; it is stored
     * as the row view's tag.
     */
    static class CommentHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        AsyncImageView avatarView;
        TextView nameText;
        TextView replyText;
        ImageView verifyIcon;
        ImageView replyIcon;
        TextView timeText;
        TextView contentText;
        TextView actionText;
        ImageView moreIcon;
        ImageView genderIcon;
        LinearLayout tagLayout;

        View itemBackground;
        View avatarClickArea;
        View divider;
        DiggLayout diggLayout;
        PriorityLinearLayout contentLayout;

        private CommentHolder() {
        }

        void bind(View convertView) {
            if (PatchProxy.isSupport(new Object[]{convertView}, this, changeQuickRedirect, false, 10980, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{convertView}, this, changeQuickRedirect, false, 10980, new Class[]{View.class}, void.class);
            } else {
                itemBackground = convertView.findViewById(R.id.item_bg);
                verifyIcon = convertView.findViewById(R.id.user_verified_icon);
                avatarView = convertView.findViewById(R.id.avatar);
                avatarClickArea = convertView.findViewById(R.id.avatar_click);
                genderIcon = convertView.findViewById(R.id.gender_icon);
                nameText = convertView.findViewById(R.id.update_user_name);
                // tag_layout is looked up only in the new UI; in the old UI tagLayout stays null,
                // and createView checks for that before using it.
                if (NewUiSettings.getInstance().isNewUi()) {
                    tagLayout = convertView.findViewById(R.id.tag_layout);
                }
                replyText = convertView.findViewById(R.id.update_user_v);
                replyIcon = convertView.findViewById(R.id.reply_icon);
                timeText = convertView.findViewById(R.id.update_comment_time);
                contentText = convertView.findViewById(R.id.content);
                divider = convertView.findViewById(R.id.divider_line);
                diggLayout = convertView.findViewById(R.id.digg_contain_view);
                contentLayout = convertView.findViewById(R.id.content_layout);
                actionText = convertView.findViewById(R.id.header_right_action_view);
                moreIcon = convertView.findViewById(R.id.more_bg);
            }
        }
    }

}
