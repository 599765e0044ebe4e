/*
 * Shows the user's chat conversations as a list, newest first, and keeps it in step with the chat
 * SDK. Data comes from a snapshot taken in setUpView and from IConversationListener callbacks.
 * Each callback edits mConversationMap, which holds known conversations, and
 * mSortedConverationMap, which holds only those not deleted and with a last message, ordered by
 * its TreeMap comparator, and then sends MSG_REFRESH. The handler copies the sorted values into
 * mConversationList, redraws the list and switches the status layout between normal, empty,
 * loading and error. Auth events clear the data when the client goes offline and reload it when it
 * comes online; tapping a row opens a chat screen chosen by conversation type.
 */
package com.ss.android.im.chatlist;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.base.statusview.OnRetryBtnClickListener;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.util.ActivityWindowUtils;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.helper.IConversationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConversationListFragment extends StatusFragment {
    /**
     * Each guarded method first asks PatchProxy whether a replacement implementation is registered
     * in this field. If one is, PatchProxy.accessDispatch runs it with the same arguments, its
     * result is returned, and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MSG_CONNECT = 0;
    private static final int MSG_DISCONNECT = 1;
    /**
     * The only code the handler acts on. The listeners and refresh() send it rather than touching
     * views themselves, so the list rebuild runs on the handler's looper thread.
     */
    private static final int MSG_REFRESH = 2;
    /**
     * Rows handed to conversationListView in setUpView. The handler empties and refills this same
     * list object on each MSG_REFRESH and then calls conversationListView.refresh().
     */
    protected List<Conversation> mConversationList = new ArrayList<Conversation>();
    protected ConversationList conversationListView;
    /**
     * Written to the saved state under the key isConflict; while true, onHiddenChanged does not
     * refresh the list.
     */
    protected boolean isConflict;
    /**
     * Last value passed to onHiddenChanged.
     */
    protected boolean hidden;
    protected InputMethodManager inputMethodManager;
    /**
     * 是否有global header
     */
    private boolean mHasHeader;
    /**
     * Status overlay that shows the loading, empty, error or normal state above the list.
     */
    StatusLayout mLoadingView;
    ViewGroup mRootView;

    /**
     * Default row action. It can be replaced through setConversationListItemClickListener.
     */
    EaseConversationListItemClickListener listItemClickListener = new EaseConversationListItemClickListener() {

        @Override
        public void onListItemClicked(Conversation conversation, boolean cancle) {
            if (PatchProxy.isSupport(new Object[]{conversation, new Byte(cancle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16991, new Class[]{Conversation.class, boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{conversation, new Byte(cancle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16991, new Class[]{Conversation.class, boolean.class}, Void.TYPE);
                return;
            }
            // Conversation types other than CHAT and GROUP_CHAT match no case, so nothing is
            // opened or logged.
            switch (conversation.getConversationType()) {
                case IMEnum.ConversationType.CHAT:
                    // The cancle flag is logged as with_new_dongtai, 1 for true and 0 for false,
                    // and is also passed to ChatActivity.
                    com.ss.android.common.util.EventLogger.onEvent("click_chat_with_friend", new JsonParamsBuilder().put("friend_uid", conversation.getConversationId()).put("chat_type", "real_name").put("enter_from", "chat_list").put("with_new_dongtai", Integer.valueOf(cancle ? 1 : 0)).getJson());
                    ChatActivity.startActivity(getContext(), conversation.getConversationId(), cancle);
                    break;
                case IMEnum.ConversationType.GROUP_CHAT:
                    // The anonymous chat screen receives the conversation id under the extra key
                    // uid.
                    Intent intent = new Intent(getContext(), AnonymousChatActivity.class);
                    intent.putExtra("uid", conversation.getConversationId());

                    com.ss.android.common.util.EventLogger.onEvent("click_chat_with_friend", new JsonParamsBuilder().put("friend_uid", conversation.getConversationId()).put("chat_type", "anonymity").getJson());
                    getContext().startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Every MSG_REFRESH and posted runnable runs there in the order it
     * was queued.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16992, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16992, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH: {
                    if (mConversationMap != null) {
                        mConversationList.clear();
                        mConversationList.clear();
                        // A TreeMap yields its values in comparator order, so the rows come out
                        // newest first, with equal times ordered by id.
                        Iterator<Conversation> iterator = mSortedConverationMap.values().iterator();
                        while (iterator.hasNext()) {
                            mConversationList.add(iterator.next());
                        }
                        conversationListView.refresh();
                        // The overlay is hidden here before the emptiness check, and showEmptyView
                        // may show it again just below.
                        mLoadingView.setStatus(Status.NORMAL);
                        mLoadingView.setVisibility(View.GONE);
                        updateUnreadCount();
                        // For example, if every known conversation lacks a last message, the
                        // sorted map is empty, so the listener gets true and showEmptyView(true)
                        // runs, even though mConversationMap is not empty.
                        if (mConversationList.size() == 0) {
                            if (mOnChatListEmptyListener != null) {
                                mOnChatListEmptyListener.onResult(true);
                            }
                            showEmptyView(true);
                        } else {
                            if (mOnChatListEmptyListener != null) {
                                mOnChatListEmptyListener.onResult(false);
                            }
                            showEmptyView(false);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Reacts to the IM client's connection state. setUpView registers it and onDestroy unregisters
     * it.
     */
    private IAuthObserver mLoginListener = new IAuthObserver() {
        @Override
        public void onAuthOffline(final int reason) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 16995, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 16995, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // This sends MSG_REFRESH before the runnable below is posted. Both go onto the same
            // handler queue, so the refresh runs first and the error state is applied on top of
            // it.
            clearAllConversationCache();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.setStatus(Status.ERROR);
                    // Only the title depends on connectivity: a server error when a network is
                    // available, a network error otherwise. The retry button text is the same in
                    // both cases.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        mLoadingView.setErrorTitle(R.string.error_server);
                        mLoadingView.setErrorButton(R.string.error_btn_text_retry);
                    } else {
                        mLoadingView.setErrorTitle(R.string.error_network);
                        mLoadingView.setErrorButton(R.string.error_btn_text_retry);
                    }
                }
            });
        }

        @Override
        public void onIMEvent(final int reason) {

        }

        @Override
        public void onAuthOnline() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16994, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16994, new Class[0], Void.TYPE);
                return;
            }
            // Once the client is online again, a full list is requested from the chat service.
            getAllConversation();
        }
    };
    /**
     * Known conversations keyed by conversation id. This includes deleted conversations and those
     * without a last message, which stay out of the sorted map.
     */
    protected Map<String, Conversation> mConversationMap = new HashMap<String, Conversation>();
    /**
     * Conversations to display, keyed by id. The comparator reads mConversationMap, so a key must
     * already be in that map when it is inserted into or removed from this one.
     */
    Map<String, Conversation> mSortedConverationMap = new TreeMap<String, Conversation>(new Comparator<String>() {
        @Override
        public int compare(String s1, String s2) {
            if (PatchProxy.isSupport(new Object[]{s1, s2}, this, changeQuickRedirect, false, 16996, new Class[]{String.class, String.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{s1, s2}, this, changeQuickRedirect, false, 16996, new Class[]{String.class, String.class}, Integer.TYPE)).intValue();
            }
            // isTopConversation returns false, so the two pinned branches never match and the
            // order depends only on the last time.
            boolean isTopConversation1 = isTopConversation(s1);
            boolean isTopConversation2 = isTopConversation(s2);
            if (isTopConversation1 && !isTopConversation2) {
                return -1;
            } else if (!isTopConversation1 && isTopConversation2) {
                return 1;
            } else {
                mConversationMap.get(s1).getUgLevel();
                // For example, if "a" has time 2000 and "b" has 1000, then t2 < t1 and -1 is
                // returned, so "a" sorts before "b".
                long t1 = getConversationLastTime(s1);
                long t2 = getConversationLastTime(s2);
                if (t1 == t2) {
                    // When the times are equal, the ids decide the order. Distinct ids never
                    // compare as 0, so the TreeMap keeps both entries.
                    return s1.compareTo(s2);
                } else {
                    // newest first; never 0 here, so distinct keys are not merged
                    return t2 > t1 ? 1 : -1;
                }
            }
        }
    });
    /**
     * Applies SDK changes to both maps. Every branch that changes data ends by sending
     * MSG_REFRESH.
     */
    protected IConversationListener mConversationListener = new IConversationListener() {
        @Override
        public void onUpdateConversation(Map<String, Conversation> conversationMap) {
            if (PatchProxy.isSupport(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16997, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16997, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            // A null or empty map changes nothing and sends no refresh.
            if (conversationMap != null && conversationMap.size() > 0) {
                Iterator<String> keys = conversationMap.keySet().iterator();
                while (keys.hasNext()) {
                    String id = keys.next();
                    Conversation conversation = mConversationMap.get(id);
                    // Only ids already known are updated; ids not yet in mConversationMap are
                    // ignored here.
                    if (conversation != null) {
                        // The old entry must be removed from the sorted map first. Its time may
                        // change with the update, and TreeMap.remove locates the key through the
                        // comparator, which reads the still-present old entry in mConversationMap.
                        mSortedConverationMap.remove(id);
                        mConversationMap.remove(id);
                        // The new value is stored before the sorted put below, because that put
                        // calls the comparator, which looks this id up in mConversationMap.
                        mConversationMap.put(id, conversationMap.get(id));
                        // An updated conversation without a last message stays out of the visible
                        // list but is kept in mConversationMap. The deleted flag is not checked on
                        // this path.
                        if (conversationMap.get(id).getLastMessage() != null) {
                            mSortedConverationMap.put(id, conversationMap.get(id));
                        }
                    }
                }
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public void onDelConversation(Map<String, Conversation> conversationMap) {
            if (PatchProxy.isSupport(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16998, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16998, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            if (conversationMap != null && conversationMap.size() > 0) {
                Iterator<String> keys = conversationMap.keySet().iterator();
                while (keys.hasNext()) {
                    String id = keys.next();
                    Conversation conversation = mConversationMap.get(id);
                    // Ids the fragment does not know are skipped. An empty map still sends a
                    // refresh, because the null-or-empty check fails only for a null or empty map
                    // and the loop simply does nothing.
                    if (conversation != null) {
                        mSortedConverationMap.remove(id);
                        mConversationMap.remove(id);
                    }
                }
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public void onAddConversation(final Map<String, Conversation> conversationMap) {
            if (PatchProxy.isSupport(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16999, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{conversationMap}, this, changeQuickRedirect, false, 16999, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            if (conversationMap != null) {
                for (String id : conversationMap.keySet()) {
                    // Existing ids are removed from the sorted map while their old values are
                    // still in mConversationMap, for the same comparator reason as in
                    // onUpdateConversation.
                    if (mConversationMap.containsKey(id)) {
                        mSortedConverationMap.remove(id);
                    }
                }
                // Every incoming conversation replaces or adds its entry before any sorted insert,
                // so the comparator finds each key.
                mConversationMap.putAll(conversationMap);

                Iterator<String> keys = conversationMap.keySet().iterator();
                while (keys.hasNext()) {
                    String id = keys.next();
                    // Deleted conversations and those without a last message are kept in
                    // mConversationMap only.
                    if (!mConversationMap.get(id).isDeleted()) {
                        if (conversationMap.get(id).getLastMessage() != null) {
                            mSortedConverationMap.put(id, conversationMap.get(id));
                        }
                    }
                }
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public void onQueryConversation(Map<String, Conversation> conversationMap) {
            if (PatchProxy.isSupport(new Object[]{conversationMap}, this, changeQuickRedirect, false, 17000, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{conversationMap}, this, changeQuickRedirect, false, 17000, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            if (conversationMap != null) {
                // The data is replaced wholesale. Both maps are emptied and refilled from the
                // query result, so ids missing from the result drop out of the list.
                mSortedConverationMap.clear();
                mConversationMap.clear();
                mConversationMap.putAll(conversationMap);
                Iterator<String> keys = conversationMap.keySet().iterator();
                while (keys.hasNext()) {
                    String id = keys.next();
                    ChatMessage lm = conversationMap.get(id).getLastMessage();
                    // The same display rule as the other paths: the conversation is listed only if
                    // it is not deleted and has a last message.
                    if (!mConversationMap.get(id).isDeleted()) {
                        if (lm != null) {
                            mSortedConverationMap.put(id, conversationMap.get(id));
                        }
                    }
                }
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }
    };
    /**
     * Told true when a refresh leaves the list empty and false otherwise, after each MSG_REFRESH.
     */
    public com.ss.android.common.callback.BooleanCallback mOnChatListEmptyListener;

    /**
     * Stores hasHeader in the arguments bundle. Android restores arguments when it recreates the
     * fragment, so onCreate can read the flag again.
     */
    public static ConversationListFragment newInstance(boolean hasHeader) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16967, new Class[]{Boolean.TYPE}, ConversationListFragment.class)) {
            return (ConversationListFragment) PatchProxy.accessDispatch(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16967, new Class[]{Boolean.TYPE}, ConversationListFragment.class);
        }
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putBoolean("has_header", hasHeader);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16968, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16968, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key, or missing arguments, leaves mHasHeader false.
            mHasHeader = bundle.getBoolean("has_header", false);
        }
    }

    @Override
    public int getLayout() {
        // Layout resource that holds the list, root and mine_message_loading_view ids looked up in
        // initView.
        return R.layout.ease_fragment_conversation_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16969, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16969, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // When the restored state carries isConflict set to true, the method returns before
        // super.onActivityCreated runs.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16970, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16970, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setUpView, because setUpView uses the views and the input
        // method manager that initView assigns.
        initView();
        setUpView();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16971, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16971, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Undoes the registration made in setUpView. Without it, callbacks would keep editing the
        // maps and sending refreshes for a view that no longer exists.
        if (IMDepend.inst().getMessageHelper() != null) {
            IMDepend.inst().getMessageHelper().unRegistConversationListener(mConversationListener);
        }
    }

    public void initHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16972, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16972, new Class[0], Void.TYPE);
            return;
        }
        int topOffset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar height is added to the list's top padding. For
            // example, a padding of 20 with a status bar of 60 becomes 80. Earlier versions add 0.
            topOffset = ScreenUtils.getStatusBarHeight(getContext());
        }
        int newPaddingTop = conversationListView.getPaddingTop() + topOffset;
        conversationListView.setPadding(conversationListView.getPaddingLeft(), newPaddingTop, conversationListView.getPaddingRight(), conversationListView.getPaddingBottom());
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16973, new Class[0], Void.TYPE);
            return;
        }
        // Used by hideSoftKeyboard. It is fetched here so that the touch listener set in setUpView
        // finds it already assigned.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        conversationListView = getView().findViewById(R.id.list);
        mLoadingView = getView().findViewById(R.id.mine_message_loading_view);
        mRootView = getView().findViewById(R.id.root);

        // The empty state shows an icon with a blank title and subheading.
        mLoadingView.setEmptyViewIcon(R.drawable.bg_chat_list_empty);
        mLoadingView.setEmptyTitle("");
        mLoadingView.setEmptySubheading("");
        mLoadingView.setOnRetryBtnClickListener(new OnRetryBtnClickListener() {
            @Override
            public void onClick(Button btn) {
                if (PatchProxy.isSupport(new Object[]{btn}, this, changeQuickRedirect, false, 16987, new Class[]{Button.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{btn}, this, changeQuickRedirect, false, 16987, new Class[]{Button.class}, Void.TYPE);
                    return;
                }
                // Retry shows the loading state at once and requests a refresh one second later
                // through the view's message queue.
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setStatus(Status.LOADING);
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16988, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16988, new Class[0], Void.TYPE);
                        } else {
                            refresh();
                        }
                    }
                }, 1000l);
                ActivityWindowUtils.retry(getActivity());
            }
        });
        // Header padding is applied only when the fragment was created with hasHeader true.
        if (mHasHeader) {
            initHeaderView();
        }
    }

    /**
     * init view
     */
    public void setUpView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16974, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16974, new Class[0], Void.TYPE);
            return;
        }
        // Without a message helper the host activity is closed. No listener is registered and the
        // list is never initialised.
        if (IMDepend.inst().getMessageHelper() == null) {
            getActivity().finish();
            return;
        }
        // Listeners are registered before the snapshot is read. Changes that arrive later go
        // through the callbacks, which send MSG_REFRESH.
        IMDepend.inst().getMessageHelper().registConversationListener(mConversationListener);
        IMClient.registerObserver(IAuthObserver.class, mLoginListener);
        // Seeds the maps from the helper's current conversations, using the same display rule as
        // the callbacks.
        mConversationMap.putAll(IMDepend.inst().getMessageHelper().getConversationMap());
        Iterator<String> keys = mConversationMap.keySet().iterator();
        while (keys.hasNext()) {
            String id = keys.next();
            if (!mConversationMap.get(id).isDeleted()) {
                if (mConversationMap.get(id).getLastMessage() != null) {
                    mSortedConverationMap.put(id, mConversationMap.get(id));
                }
            }
        }
        // An empty snapshot shows loading until a callback fills the maps. Otherwise the overlay
        // is hidden and a refresh is queued.
        if (mConversationMap.size() == 0) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setStatus(Status.LOADING);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mLoadingView.setStatus(Status.NORMAL);
            refresh();
        }
        // refresh() above only queues a message, so the view receives the list object here before
        // the handler fills it.
        conversationListView.init(mConversationList);
        // The handler below reads listItemClickListener again at click time, so a listener set
        // later through the setter is the one called.
        if (listItemClickListener != null) {
            conversationListView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16989, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16989, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    Conversation conversation = conversationListView.getItem(position);
                    try {
                        // For conversations other than group chats, the id is parsed as a long and
                        // passed to LettersIndexer. A non-numeric id throws, the trace is printed,
                        // and the click still goes ahead.
                        if (conversation.getConversationType() != IMEnum.ConversationType.GROUP_CHAT) {
                            long id = Long.valueOf(conversation.getConversationId());
                            LettersIndexer.inst(getContext()).query(id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    listItemClickListener.onListItemClicked(conversation, false);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
        conversationListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 16990, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 16990, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Returning false leaves the touch event unconsumed, so the list still scrolls and
                // handles clicks.
                hideSoftKeyboard();
                return false;
            }
        });
    }

    public void setOnChatListEmptyListener(com.ss.android.common.callback.BooleanCallback listener) {
        mOnChatListEmptyListener = listener;
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16975, new Class[0], Void.TYPE);
        } else if (!mHandler.hasMessages(MSG_REFRESH)) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Sorts pairs by their Long time, largest first. For example, times 5 and 9 order as 9, then
     * 5; equal times compare as 0 and keep their order.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, Conversation>> sortList) {
        if (PatchProxy.isSupport(new Object[]{sortList}, this, changeQuickRedirect, false, 16976, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sortList}, this, changeQuickRedirect, false, 16976, new Class[]{List.class}, Void.TYPE);
        } else {
            Collections.sort(sortList, new Comparator<Pair<Long, Conversation>>() {

                @Override
                public int compare(final Pair<Long, Conversation> con1, final Pair<Long, Conversation> con2) {
                    if (PatchProxy.isSupport(new Object[]{con1, con2}, this, changeQuickRedirect, false, 16993, new Class[]{Pair.class, Pair.class}, Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{con1, con2}, this, changeQuickRedirect, false, 16993, new Class[]{Pair.class, Pair.class}, Integer.TYPE)).intValue();
                    }
                    if (con1.first.equals(con2.first)) {
                        return 0;
                    }
                    return (con2.first.longValue() > con1.first.longValue() ? 1 : -1);
                }
            });
        }
    }

    public void hideSoftKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16977, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16977, new Class[0], Void.TYPE);
        } else if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void updateUnreadCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16978, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16978, new Class[0], Void.TYPE);
        } else if (getActivity() instanceof IChatUnreadCountListener) {
            (((IChatUnreadCountListener) getActivity())).updateChatUnreadCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16979, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16979, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible refreshes the list unless isConflict is set.
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16980, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16980, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Requests a full reload from the chat service each time the fragment resumes.
            getAllConversation();
        }
    }

    public final void getAllConversation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16981, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16981, new Class[0], Void.TYPE);
        } else {
            IMClient.getService(IChatService.class).getAllConversation();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16982, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16982, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Pairs with the observer registration in setUpView. This observer stays registered
            // until onDestroy, after the view has been destroyed.
            IMClient.unRegisterObserver(IAuthObserver.class, mLoginListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 16983, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 16983, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The flag is saved only when it is true. onActivityCreated reads it back with a default
        // of false.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    public void showEmptyView(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16984, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16984, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
            // The EMPTY state is shown only when the client is online and no conversation is known
            // at all. Otherwise, for example when it is offline or every known conversation is
            // hidden, LOADING is shown.
            if (ChatSdkManager.getInstance().isIMOnline() && mConversationMap.size() == 0) {
                mLoadingView.setStatus(Status.EMPTY);
            } else {
                mLoadingView.setStatus(Status.LOADING);
            }
        } else {
            // With rows present, the overlay stays visible in the NORMAL state when online, and is
            // hidden with the LOADING state when offline.
            if (ChatSdkManager.getInstance().isIMOnline()) {
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setStatus(Status.NORMAL);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mLoadingView.setStatus(Status.LOADING);
            }
        }


    }


    /**
     * setUpView installs the row handler only if this field is non-null at that time.
     */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public void clearAllConversationCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16985, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16985, new Class[0], Void.TYPE);
            return;
        }
        // Empties both maps and queues a refresh, so the list becomes empty and showEmptyView
        // picks the empty or loading state.
        mConversationMap.clear();
        mSortedConverationMap.clear();
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * whether the conversation is pinned to the top; always false
     */
    final boolean isTopConversation(String uid) {
        return false;
    }

    /**
     * if there is no last message, return the conversation create time
     */
    final long getConversationLastTime(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 16986, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 16986, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        long time = 0;
        // A null uid returns 0. The result is the sort key used by the sorted map's comparator.
        if (uid != null) {
            if (mConversationMap.get(uid) == null || mConversationMap.get(uid).getLastMessage() == null) {
                time = mConversationMap.get(uid).getCreateTime();
            } else {
                time = mConversationMap.get(uid).getLastMessage().getCreateTime();
            }
            // times below the year 3000 in seconds are taken as seconds and turned into milliseconds
            if (time > 0 && time < 32503651200l) {
                // For example, 1600000000 seconds becomes 1600000000000 milliseconds. A value
                // already in milliseconds is above the bound and is left unchanged, as is 0.
                time *= 1000l;
            }
        }
        return time;
    }

    /**
     * content click listener
     */
    public interface EaseConversationListItemClickListener {
        /**
         * click event for a conversation
         */
        void onListItemClicked(Conversation conversation, boolean cancle);
    }
}
