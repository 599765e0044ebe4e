/*
 * Relays chat SDK callbacks about messages and conversations to registered UI listeners on the
 * Android main thread, and keeps a concurrent cache of conversations keyed by id. Message events
 * for add, send, delete and unread count are posted straight to the main looper. Query and get
 * results first go to a fresh thread, which gathers user ids and asks LettersIndexer to preload
 * them, and only then post to the listeners. Deleting or updating a conversation changes the cache
 * and notifies listeners in one main-thread post. Session query results run on SerialTask to seed
 * unread counts in LettersCountDepend and to save anonymous uids.
 */
package com.ss.android.im.helper;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.startup.AnonymousIdManager;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.common.app.AppContext;
import com.ss.android.im.LettersCountDepend;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.task.ISingleCallback;
import com.ss.android.im.task.ISingleRunnable;
import com.ss.android.im.task.SerialTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements both observer interfaces, so one instance receives message callbacks and conversation
 * callbacks and shares the same lock, handler and cache across them.
 */
public class MessageHelper implements IChatObserver, IMsgObserver {
    /**
     * Read by every PatchProxy check in the outer methods; each anonymous Runnable declares its
     * own field of the same name, which its own run checks instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards both listener lists and every cache write. Listeners are called while it is held, so
     * a listener must not register or unregister itself from inside a callback: that changes an
     * ArrayList during its for-each loop and throws ConcurrentModificationException.
     */
    Object mLock = new Object();
    /**
     * A plain ArrayList that is only read or changed under mLock; the register methods keep it
     * free of duplicates.
     */
    List<IMessageListener> mIMessageListeners = new ArrayList<>();
    List<IConversationListener> mConversationListeners = new ArrayList<>();
    /**
     * Written on the main thread (query, add, delete and update), in arrival order, and read
     * through getConversationMap from any thread, so it must stay concurrent. ConcurrentHashMap
     * rejects null keys and values, so a conversation map carrying either makes putAll throw.
     */
    final Map<String, Conversation> mConversationMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, in the order the
     * posts were made.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public void registMessageListener(IMessageListener listener) {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and the body is skipped. Every method and run below repeats this guard
        // with its own id.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17289, new Class[]{IMessageListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17289, new Class[]{IMessageListener.class}, Void.TYPE);
            return;
        }
        synchronized (mLock) {
            // contains uses equals, so registering the same listener twice keeps one entry, and
            // that listener gets each event once.
            if (!mIMessageListeners.contains(listener)) {
                mIMessageListeners.add(listener);
            }
        }
    }

    public void unRegistMessageListener(IMessageListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17290, new Class[]{IMessageListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17290, new Class[]{IMessageListener.class}, Void.TYPE);
            return;
        }
        synchronized (mLock) {
            // Removing a listener that was never added does nothing; because adds never store
            // duplicates, remove takes out the only match.
            if (mIMessageListeners.contains(listener)) {
                mIMessageListeners.remove(listener);
            }
        }
    }

    public void registConversationListener(IConversationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17291, new Class[]{IConversationListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17291, new Class[]{IConversationListener.class}, Void.TYPE);
        } else {
            synchronized (mLock) {
                // Same duplicate rule as for message listeners, applied to the conversation list
                // under the same lock.
                if (!mConversationListeners.contains(listener)) {
                    mConversationListeners.add(listener);
                }
            }
        }
    }

    public void unRegistConversationListener(IConversationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17292, new Class[]{IConversationListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17292, new Class[]{IConversationListener.class}, Void.TYPE);
        } else {
            synchronized (mLock) {
                // A no-op when the listener is absent; at most one entry matches.
                if (mConversationListeners.contains(listener)) {
                    mConversationListeners.remove(listener);
                }
            }
        }
    }

    /**
     * Only captures the arguments and posts, so the SDK thread returns at once; listeners see the
     * message later on the main thread.
     */
    @Override
    public void onAddMsg(final String sessionId, final ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{sessionId, chatMessage}, this, changeQuickRedirect, false, 17293, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, chatMessage}, this, changeQuickRedirect, false, 17293, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17305, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17305, new Class[0], Void.TYPE);
                        return;
                    }
                    // The lock is held while every listener runs, so a slow listener also delays
                    // register and unregister calls made from other threads.
                    synchronized (mLock) {
                        for (IMessageListener iMessageListener : mIMessageListeners) {
                            // Each listener gets the same ChatMessage object in registration
                            // order; nothing here copies it.
                            iMessageListener.onAddMsg(sessionId, chatMessage);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same hand-off as onAddMsg, but each listener's onSendMsg is called.
     */
    @Override
    public void onSendMsg(final String sessionId, final ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{sessionId, chatMessage}, this, changeQuickRedirect, false, 17294, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, chatMessage}, this, changeQuickRedirect, false, 17294, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17310, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17310, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (mLock) {
                        for (IMessageListener iMessageListener : mIMessageListeners) {
                            iMessageListener.onSendMsg(sessionId, chatMessage);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike add and send, senders are resolved before listeners hear of the messages, so the work
     * is split across a worker thread and the main thread.
     */
    @Override
    public void onGetMsg(final String sessionId, final List<ChatMessage> messages, final int unreadCount) {
        if (PatchProxy.isSupport(new Object[]{sessionId, messages, new Integer(unreadCount)}, this, changeQuickRedirect, false, 17295, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, messages, new Integer(unreadCount)}, this, changeQuickRedirect, false, 17295, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE);
        } else {
            // A new thread is started for each callback; there is no pool, so a burst of callbacks
            // creates one thread each.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17311, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17311, new Class[0], Void.TYPE);
                        return;
                    }
                    // Each sender id becomes a string, so a sender 42 gives "42". Duplicates are
                    // kept: three messages from sender 42 add "42" three times. messages must not
                    // be null, or the loop below throws.
                    ArrayList userIds = new ArrayList();
                    for (ChatMessage chatMessage : messages) {
                        userIds.add(String.valueOf(chatMessage.getFromUser()));
                    }
                    // Runs on the worker thread. An empty list reaches preLoadUserInfo, which
                    // skips the query.
                    preLoadUserInfo(userIds);
                    // Posted only after preLoadUserInfo returns, so listener notification always
                    // follows the preload request.
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17312, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17312, new Class[0], Void.TYPE);
                                return;
                            }
                            synchronized (mLock) {
                                for (IMessageListener iMessageListener : mIMessageListeners) {
                                    // unreadCount is passed through unchanged from the SDK
                                    // callback.
                                    iMessageListener.onGetMsg(sessionId, messages, unreadCount);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Posted straight to the main thread with no preload, because deleted messages need no user
     * lookup.
     */
    @Override
    public void onDelMsg(final String sessionId, final List<ChatMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{sessionId, messages}, this, changeQuickRedirect, false, 17296, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, messages}, this, changeQuickRedirect, false, 17296, new Class[]{String.class, List.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17313, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17313, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (mLock) {
                        for (IMessageListener iMessageListener : mIMessageListeners) {
                            iMessageListener.onDelMsg(sessionId, messages);
                        }
                    }
                }
            });
        }
    }

    /**
     * Intentionally empty: session deletions reach no listener and leave the conversation cache as
     * it is.
     */
    @Override
    public void onDelSession(String sessionId, boolean deleteServer) {
    }

    /**
     * Follows the same worker-then-main-thread path as onGetMsg, without an unread count.
     */
    @Override
    public void onQueryMsg(final String sessionId, final List<ChatMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{sessionId, messages}, this, changeQuickRedirect, false, 17297, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, messages}, this, changeQuickRedirect, false, 17297, new Class[]{String.class, List.class}, Void.TYPE);
        } else {
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17314, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17314, new Class[0], Void.TYPE);
                        return;
                    }
                    ArrayList userIds = new ArrayList();
                    // The same sender-id collection as in onGetMsg, duplicates included.
                    for (ChatMessage chatMessage : messages) {
                        userIds.add(String.valueOf(chatMessage.getFromUser()));
                    }
                    preLoadUserInfo(userIds);
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17315, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17315, new Class[0], Void.TYPE);
                                return;
                            }
                            synchronized (mLock) {
                                for (IMessageListener iMessageListener : mIMessageListeners) {
                                    iMessageListener.onQueryMsg(sessionId, messages);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * The map is processed on SerialTask rather than the main thread; the result of onRun is
     * ignored by the empty callback.
     */
    @Override
    public void onSessionQuery(final Map<String, SessionItem> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 17298, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 17298, new Class[]{Map.class}, Void.TYPE);
        } else {
            SerialTask.executeTask(new ISingleRunnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object onRun() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17316, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17316, new Class[0], Object.class);
                    }
                    // A null or empty map does nothing and still returns 0.
                    if (map != null && !map.isEmpty()) {
                        for (String sessionId : map.keySet()) {
                            // Sessions with no SessionItem or with no last message are skipped.
                            // getLastMsg is then read again because the null check already ran.
                            if (!(map.get(sessionId) == null || map.get(sessionId).getLastMsg() == null)) {
                                ChatMessage lastMsg = map.get(sessionId).getLastMsg();
                                // Only sessions whose last message has an isShow value other than
                                // 1 get past this check.
                                if (lastMsg.getIsShow() != 1) {
                                    SessionChatData sessionChatData;
                                    // A value of -1 means no count is stored under this session
                                    // name yet. Example: name "a" has no stored count and the SDK
                                    // reports 3 unread; the else branch builds the data with 3 and
                                    // stores 3 under "a". A later query finds 3 and uses it even
                                    // if the SDK now reports 5.
                                    if (LettersCountDepend.inst().getCount(map.get(sessionId).getSessionName()) != -1) {
                                        sessionChatData = new SessionChatData(lastMsg, LettersCountDepend.inst().getCount(map.get(sessionId).getSessionName()));
                                        sessionChatData.creator = map.get(sessionId).getCreator();
                                    } else {
                                        sessionChatData = new SessionChatData(lastMsg, map.get(sessionId).getUnReadCount());
                                        // Seeds the stored count from the SDK's unread count the
                                        // first time a session name is seen.
                                        LettersCountDepend.inst().addCount(map.get(sessionId).getSessionName(), map.get(sessionId).getUnReadCount());
                                        sessionChatData.creator = map.get(sessionId).getCreator();
                                    }
                                    // Runs for each shown session, in both branches, mapping the
                                    // last message's recipient to the session creator.
                                    AnonymousIdManager.getInstance(AppContext.getContext()).saveAnonymousUid(lastMsg.getToUser(), map.get(sessionId).getCreator());
                                }
                            }
                        }
                    }
                    // This return value reaches only the empty onCallback below.
                    return 0;
                }
            }, new ISingleCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCallback(Object obj) {
                }
            });
        }
    }

    @Override
    public void readyToQuery() {
    }

    /**
     * Posted directly with no preload; count passes through unchanged.
     */
    @Override
    public void onUnreadCount(final String sessionId, final int count) {
        if (PatchProxy.isSupport(new Object[]{sessionId, new Integer(count)}, this, changeQuickRedirect, false, 17299, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, new Integer(count)}, this, changeQuickRedirect, false, 17299, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17317, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17317, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (mLock) {
                        for (IMessageListener iMessageListener : mIMessageListeners) {
                            iMessageListener.onUnreadCount(sessionId, count);
                        }
                    }
                }
            });
        }
    }

    /**
     * The cache is filled on the main thread in arrival order; preloading runs on a new thread so
     * it stays off the main thread, and conversation listeners are then notified on the main
     * thread.
     */
    @Override
    public void onQueryConversation(final Map<String, Conversation> map) {
        // Two pieces of work start here: a main-thread post that fills the cache, and a worker
        // thread that preloads and then notifies.
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 17300, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 17300, new Class[]{Map.class}, Void.TYPE);
        } else {
            // Posted before the listeners' post, so a listener reading getConversationMap already
            // sees these entries. The map must not be null.
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mConversationMap.putAll(map);
                    }
                }
            });
            // One new thread per query callback, as in onGetMsg.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17318, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17318, new Class[0], Void.TYPE);
                        return;
                    }
                    ArrayList userIds = new ArrayList();
                    // Every value must be non-null, since getConversationType is called on each
                    // one.
                    for (Conversation conversation : map.values()) {
                        // Only CHAT and GROUP_CHAT conversations add ids, and the id added is the
                        // conversation id, not a member id. Conversations of other types stay in
                        // the cache, but nothing is preloaded for them.
                        if (conversation.getConversationType() == IMEnum.ConversationType.GROUP_CHAT || conversation.getConversationType() == IMEnum.ConversationType.CHAT) {
                            userIds.add(String.valueOf(conversation.getConversationId()));
                        }
                    }
                    preLoadUserInfo(userIds);
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17319, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17319, new Class[0], Void.TYPE);
                                return;
                            }
                            synchronized (mLock) {
                                for (IConversationListener iConversationListener : mConversationListeners) {
                                    // Listeners receive the same map instance the SDK passed in,
                                    // not the cache.
                                    iConversationListener.onQueryConversation(map);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Like onQueryConversation, but the cache is filled on the main thread in arrival order, and
     * listeners receive onAddConversation.
     */
    @Override
    public void onAddConversation(final Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 17301, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 17301, new Class[]{Map.class}, Void.TYPE);
        } else {
            // As in onQueryConversation, this post is made before the worker thread starts, so the
            // cache is filled before listeners hear of the addition.
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mConversationMap.putAll(map);
                    }
                }
            });
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Void.TYPE);
                        return;
                    }
                    ArrayList userIds = new ArrayList();
                    // The same CHAT and GROUP_CHAT filter as in onQueryConversation.
                    for (Conversation conversation : map.values()) {
                        if (conversation.getConversationType() == IMEnum.ConversationType.GROUP_CHAT || conversation.getConversationType() == IMEnum.ConversationType.CHAT) {
                            userIds.add(String.valueOf(conversation.getConversationId()));
                        }
                    }
                    preLoadUserInfo(userIds);
                    mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17307, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17307, new Class[0], Void.TYPE);
                                return;
                            }
                            synchronized (mLock) {
                                for (IConversationListener iConversationListener : mConversationListeners) {
                                    // Each listener gets the SDK's map of added conversations.
                                    iConversationListener.onAddConversation(map);
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Cache removal and notification happen in one main-thread post, with no preload.
     */
    @Override
    public void onDelConversation(final Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 17302, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 17302, new Class[]{Map.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17308, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17308, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (mLock) {
                        // Only keys are used. Ids missing from the cache are no-ops, and the
                        // values in the map are ignored.
                        for (String conversationId : map.keySet()) {
                            mConversationMap.remove(conversationId);
                        }
                        // Runs after the removals in the same locked block, so a listener that
                        // reads getConversationMap no longer sees the deleted ids.
                        for (IConversationListener iConversationListener : mConversationListeners) {
                            iConversationListener.onDelConversation(map);
                        }
                    }
                }
            });
        }
    }

    /**
     * No preload here; the cache update and notification share one main-thread post.
     */
    @Override
    public void onUpdateConversation(final Map<String, Conversation> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 17303, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 17303, new Class[]{Map.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17309, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17309, new Class[0], Void.TYPE);
                        return;
                    }
                    synchronized (mLock) {
                        // Replaces cached entries with matching ids and adds any new ones, before
                        // listeners run, so they read the updated cache.
                        mConversationMap.putAll(map);
                        for (IConversationListener iConversationListener : mConversationListeners) {
                            iConversationListener.onUpdateConversation(map);
                        }
                    }
                }
            });
        }
    }

    /**
     * Intentionally empty; this notification changes nothing here.
     */
    @Override
    public void onConversationNotify() {
    }

    /**
     * Runs on the calling thread; here that is always one of the worker threads. A null or empty
     * list returns without querying, so no index work is started for a batch with no ids.
     */
    final void preLoadUserInfo(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17304, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17304, new Class[]{List.class}, Void.TYPE);
        } else if (list != null && list.size() > 0) {
            // The whole list, duplicates included, is passed in one queryList call.
            LettersIndexer.inst(AppContext.getContext()).queryList(list);
        }
    }

    /**
     * Returns the live cache, not a copy: callers see later changes, and a write by a caller
     * changes it for every reader. Iterating it is weakly consistent, so a loop on another thread
     * may or may not see entries added during the loop.
     */
    public Map<String, Conversation> getConversationMap() {
        return this.mConversationMap;
    }
}
