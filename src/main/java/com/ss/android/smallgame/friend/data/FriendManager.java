/*
 * A singleton that owns the friend feature's observable state (friends, friend statuses, invite
 * list and unread invite count) and fills it from a remote source and a local cache. Public calls
 * either go straight to the remote source or queue a Runnable on the work executor. That Runnable
 * calls back into a package-private method here, which blocks on the remote call, posts the result
 * to LiveData and reconciles the cache. init must run before start or any data call, because both
 * sources stay null until then. start does the first load and hooks up login changes, push
 * broadcasts and friend status events.
 */
package com.ss.android.smallgame.friend.data;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.callback.FriendRemoteImpl;
import com.ss.android.smallgame.friend.data.callback.FriendService;
import com.ss.android.smallgame.friend.data.local.FriendRepository;
import com.ss.android.smallgame.friend.data.local.FriendRepositoryImpl;
import com.ss.android.smallgame.friend.model.NotifyItem;
import com.ss.android.smallgame.friend.model.RecentPlayer;

import java.util.ArrayList;
import java.util.List;

public class FriendManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The instance is created when the class loads. The constructor calls setValue, which LiveData
     * allows only on the main thread, so the class must first be touched there.
     */
    private static final FriendManager INSTANCE = new FriendManager();

    /**
     * The executors are built on the worker thread's Handler. Tasks that block on the network or
     * the cache go to the work executor, and AccountChangeListener also uses the UI executor.
     */
    ExecutorPair executors;
    // Local cache source
    FriendRepository localCache;
    // Remote data source
    private FriendService remoteSource;

    /**
     * Starts empty. syncFriendList replaces the whole list, and logout empties it.
     */
    MutableLiveData<List<GameUser>> friends = new MutableLiveData<>();
    /**
     * Holds the items built by buildFriendStatusList. updateFriendStatuses also reads it to decide
     * what placeholder to post first.
     */
    MutableLiveData<List<NotifyItem>> friendStatuses = new MutableLiveData<>();
    private MutableLiveData<List<RecentPlayer>> inviteList = new MutableLiveData<>();
    /**
     * Has no initial value, so observers hear nothing until the first count is posted.
     */
    MutableLiveData<Integer> inviteUnreadCount = new MutableLiveData<>();
    private BroadcastReceiver pushReceiver;
    /**
     * Set only once a SmallGameDepend service is found, so a later start can still register if the
     * service was missing earlier.
     */
    private boolean friendStatusListenersRegistered;
    private HandlerThread workerThread = new HandlerThread("friends-system");

    /**
     * The thread is started before the executors are built, because getLooper on an unstarted
     * HandlerThread returns null.
     */
    private FriendManager() {
        workerThread.start();
        executors = new ExecutorPair(new Handler(workerThread.getLooper()));
        // These three lists start empty so that getValue does not return null before the first
        // load.
        friends.setValue(new ArrayList<>());
        friendStatuses.setValue(new ArrayList<>());
        inviteList.setValue(new ArrayList<>());
    }

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    /**
     * start, the task-backed refreshes and every remote call use both sources, so this must run
     * first.
     */
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 20637, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 20637, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        localCache = new FriendRepositoryImpl(context);
        remoteSource = new FriendRemoteImpl();
    }

    /**
     * Can be called again. The data loads repeat on every call, while the account listener and the
     * push receiver are registered only on the first call.
     */
    public void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 20638, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 20638, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        AppLog.ensureInitialized();
        refreshInviteListAsync();
        // A logged-in user gets the server friend list and the statuses filtered by
        // syncUniqueIdFromUserId. A logged-out user gets only the offline path, which filters by
        // syncUniqueIdFromDid.
        if (GameAccountManager.getInstance().isLoggedIn()) {
            loadFriendsAsync();
            refreshOnlineFriends();
        } else {
            refreshOfflineFriends();
        }
        fetchInviteUnreadCount();

        // The account listener and push receiver are registered only once, even if start is called again.
        if (pushReceiver == null) {
            GameAccountManager.getInstance().addListener(new AccountChangeListener(this));
            pushReceiver = new FriendNotifyReceiver(this);
            // Only local broadcasts with the action ss_global_push_message reach
            // FriendNotifyReceiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, new IntentFilter("ss_global_push_message"));
        }
        SmallGameDepend friendStatusService = ServiceLocator.getOrLoad(SmallGameDepend.class);
        if (friendStatusService != null && !friendStatusListenersRegistered) {
            friendStatusListenersRegistered = true;
            friendStatusService.registerFriendStatusListener(new FriendOnlineStateUpdater(this));
            // Each count is passed to setInviteUnreadCount, which posts it, so the service may
            // call this from any thread.
            friendStatusService.registerGlobalFriendRequestCallback(this::setInviteUnreadCount);
        }
    }

    /**
     * This method and the three observe methods below tie the observer to the owner's lifecycle.
     * LiveData then delivers the latest value, if there is one, while the owner is active.
     */
    public void observeFriends(LifecycleOwner owner, Observer<List<GameUser>> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20639, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20639, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            friends.observe(owner, observer);
        }
    }

    public void observeFriendStatuses(LifecycleOwner owner, Observer<List<NotifyItem>> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20640, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20640, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            friendStatuses.observe(owner, observer);
        }
    }

    public void observeInviteList(LifecycleOwner owner, Observer<List<RecentPlayer>> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20641, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20641, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            inviteList.observe(owner, observer);
        }
    }

    public void observeInviteUnreadCount(LifecycleOwner owner, Observer<Integer> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20642, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, observer}, this, changeQuickRedirect, false, 20642, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            inviteUnreadCount.observe(owner, observer);
        }
    }

    /**
     * Queues FriendListRefresher on the work executor and returns at once.
     */
    public void loadFriendsAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20643, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20643, new Class[0], Void.TYPE);
        } else {
            executors.getWorkExecutor().execute(new FriendListRefresher(this));
        }
    }

    /**
     * Reloads only the statuses, choosing the online or offline path from the current login state.
     * Unlike start, it does not reload the friend list.
     */
    public void reloadFriends() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20644, new Class[0], Void.TYPE);
        } else if (GameAccountManager.getInstance().isLoggedIn()) {
            refreshOnlineFriends();
        } else {
            refreshOfflineFriends();
        }
    }

    /**
     * Passed through unchanged. The remote source decides the threading and how the listener is
     * called.
     */
    public void searchFriends(String query, ResultListener<List<GameUser>> listener) {
        if (PatchProxy.isSupport(new Object[]{query, listener}, this, changeQuickRedirect, false, 20645, new Class[]{String.class, ResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{query, listener}, this, changeQuickRedirect, false, 20645, new Class[]{String.class, ResultListener.class}, Void.TYPE);
        } else {
            remoteSource.searchFriend(query, listener);
        }
    }

    /**
     * Logs an add_friend event and then sends the request, so the event is logged whatever the
     * request's outcome. friendOnlineType and friendGender go only into the log. The request gets
     * userId, nickName, source, sourceId, friendId and gameId.
     */
    public void addFriend(long userId, String nickName, int source, String sourceId, long friendId, final long gameId, int friendOnlineType, String friendGender, ValueCallback<JsonParamsBuilder> valueCallback, final ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), nickName, new Integer(source), sourceId, new Long(friendId), new Long(gameId), new Integer(friendOnlineType), friendGender, valueCallback, callback}, this, changeQuickRedirect, false, 20646, new Class[]{Long.TYPE, String.class, Integer.TYPE, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, String.class, ValueCallback.class, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), nickName, new Integer(source), sourceId, new Long(friendId), new Long(gameId), new Integer(friendOnlineType), friendGender, valueCallback, callback}, this, changeQuickRedirect, false, 20646, new Class[]{Long.TYPE, String.class, Integer.TYPE, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, String.class, ValueCallback.class, ResponseCallback.class}, Void.TYPE);
            return;
        }
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        // With no current user, the user's own gender is the empty string, so any non-empty
        // friendGender counts as different for is_heterosexual.
        String userGender = user != null ? user.gender : "";
        // Example: friendGender "female", friendId -5 and source 3 give user_gender 2, is_ai 1 and
        // position "homepage". Any other gender value, null included, gives user_gender 1.
        JsonParamsBuilder logJson = new JsonParamsBuilder().put("user_id", String.valueOf(friendId)).put("user_gender", Integer.valueOf("female".equals(friendGender) ? 2 : 1)).put("is_ai", Integer.valueOf(friendId < 0 ? 1 : 0)).put("online_type", Integer.valueOf(friendOnlineType)).put("is_heterosexual", Integer.valueOf(!StringUtils.equal(userGender, friendGender) ? 1 : 0)).put("position", getSourceName(source));
        // An optional hook that receives the same builder before the event is sent.
        if (valueCallback != null) {
            valueCallback.onValue(logJson);
        }
        EventLogger.onEvent("add_friend", logJson.getJson());
        remoteSource.addFriend(userId, nickName, source, sourceId, friendId, gameId, callback);
    }

    /**
     * A null or empty inviteId returns without a request and without calling callback. Otherwise
     * callback is wrapped in an AcceptFriendCallback together with this manager and the id.
     */
    public void acceptInvite(String inviteId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{inviteId, callback}, this, changeQuickRedirect, false, 20647, new Class[]{String.class, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inviteId, callback}, this, changeQuickRedirect, false, 20647, new Class[]{String.class, ResponseCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(inviteId)) {
            remoteSource.acceptFriend(inviteId, new AcceptFriendCallback(this, inviteId, callback));
        }
    }

    /**
     * callback is not passed directly; it is wrapped in a RemoveFriendCallback together with this
     * manager and friendId.
     */
    public void deleteFriend(long friendId, ResponseCallback<List<GameUser>> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20648, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20648, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
        } else {
            remoteSource.deleteFriend(friendId, new RemoveFriendCallback(this, friendId, callback));
        }
    }

    public void checkFriend(long friendId, ResponseCallback<Boolean> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20649, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20649, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
        } else {
            remoteSource.checkFriend(friendId, callback);
        }
    }

    /**
     * Scans only the in-memory friend list, with no cache or network access. Returns the first
     * user whose userId matches, or null when the list is empty or has no match.
     */
    @Nullable
    public GameUser getFriendById(long friendId) {
        if (PatchProxy.isSupport(new Object[]{new Long(friendId)}, this, changeQuickRedirect, false, 20650, new Class[]{Long.TYPE}, GameUser.class)) {
            return (GameUser) PatchProxy.accessDispatch(new Object[]{new Long(friendId)}, this, changeQuickRedirect, false, 20650, new Class[]{Long.TYPE}, GameUser.class);
        }
        List<GameUser> list = friends.getValue();
        if (!CollectionUtils.isEmpty(list)) {
            for (GameUser friend : list) {
                if (friend.userId == friendId) {
                    return friend;
                }
            }
        }
        return null;
    }

    /**
     * Queues ReloadFriendsTask on the work executor and returns at once.
     */
    public void refreshInviteListAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20651, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20651, new Class[0], Void.TYPE);
        } else {
            executors.getWorkExecutor().execute(new ReloadFriendsTask(this));
        }
    }

    /**
     * The count arrives through a FriendCountCallback that is given this manager.
     */
    public void fetchInviteUnreadCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20652, new Class[0], Void.TYPE);
        } else {
            remoteSource.getInviteUnreadCount(new FriendCountCallback(this));
        }
    }

    /**
     * Uses postValue, so it can be called from the worker thread or from a service callback. If
     * several posts arrive before the main thread runs, only the last value is delivered.
     */
    public void setInviteUnreadCount(int unreadCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unreadCount)}, this, changeQuickRedirect, false, 20653, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(unreadCount)}, this, changeQuickRedirect, false, 20653, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Logger.d("FriendManager", "loadInviteUnreadCount:" + unreadCount);
        inviteUnreadCount.postValue(Integer.valueOf(unreadCount));
    }

    /**
     * Asks the server to reset the count through a ResetCountCallback that holds this manager.
     * This method does not change inviteUnreadCount itself.
     */
    public void clearInviteUnreadCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20654, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20654, new Class[0], Void.TYPE);
        } else {
            remoteSource.clearInviteCount(new ResetCountCallback(this));
        }
    }

    /**
     * blockUser wraps its callback in a FriendSuccessCallback, while checkBlacklisted and
     * cancelBlock pass the caller's callback straight through.
     */
    public void blockUser(long friendId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20655, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(friendId), callback}, this, changeQuickRedirect, false, 20655, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
        } else {
            remoteSource.defriend(friendId, new FriendSuccessCallback(this, callback));
        }
    }

    public void checkBlacklisted(long userId, ResponseCallback<Boolean> listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), listener}, this, changeQuickRedirect, false, 20656, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), listener}, this, changeQuickRedirect, false, 20656, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
        } else {
            remoteSource.isDefriend(userId, listener);
        }
    }

    public void cancelBlock(long userId, ResponseCallback<Void> listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), listener}, this, changeQuickRedirect, false, 20657, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), listener}, this, changeQuickRedirect, false, 20657, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
        } else {
            remoteSource.cancelDefriend(userId, listener);
        }
    }

    /**
     * Blocks the calling thread until remoteSource.getFriends returns. A null result leaves both
     * the LiveData value and the cache unchanged.
     */
    final void syncFriendList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20658, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20658, new Class[0], Void.TYPE);
            return;
        }
        List<GameUser> data = remoteSource.getFriends();
        if (data != null) {
            friends.postValue(data);
            // Example: cache {A, B} and server {B, C} post [B, C], delete A and insert B and C.
            // Matching relies on GameUser.equals. A non-null empty server list empties both the
            // LiveData value and the cache.
            List<GameUser> removes = new ArrayList<>();
            List<GameUser> cached = localCache.getFriends();
            if (!CollectionUtils.isEmpty(cached)) {
                for (GameUser user : cached) {
                    if (!data.contains(user)) {
                        removes.add(user);
                    }
                }
            }
            // Stale users are deleted first, then every server user is inserted, including users
            // already in the cache.
            localCache.deleteUsers(removes);
            localCache.insertUsers(data);
        }
    }

    /**
     * Queues a FriendRefreshTask, which ends in updateFriendStatuses(true) on the work executor.
     */
    final void refreshOnlineFriends() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20659, new Class[0], Void.TYPE);
        } else {
            executors.getWorkExecutor().execute(new FriendRefreshTask(this));
        }
    }

    final void updateOnlineStatuses() {
        updateFriendStatuses(true);
    }

    /**
     * Does the same for the false path through a FriendRefreshFallbackTask. resetInvites also
     * calls it after logout.
     */
    final void refreshOfflineFriends() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20660, new Class[0], Void.TYPE);
        } else {
            executors.getWorkExecutor().execute(new FriendRefreshFallbackTask(this));
        }
    }

    final void updateOfflineStatuses() {
        updateFriendStatuses(false);
    }

    /**
     * When isOnline is true, this uses the getFriends2 cache and keeps the items that pass
     * syncUniqueIdFromUserId. When it is false, it uses getFriendRequests2 and
     * syncUniqueIdFromDid. It blocks on the remote call inside buildFriendStatusList.
     */
    private void updateFriendStatuses(boolean isOnline) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20661, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20661, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Publish the cached statuses first, then the freshly built list
        if (CollectionUtils.isEmpty(friendStatuses.getValue())) {
            List<NotifyItem> current = isOnline ? localCache.getFriends2() : localCache.getFriendRequests2();
            if (!CollectionUtils.isEmpty(current)) {
                friendStatuses.postValue(current);
            } else {
                friendStatuses.postValue(new ArrayList());
            }
        } else {
            friendStatuses.postValue(friendStatuses.getValue());
        }
        // The cache was read before this call rewrites it, so the placeholder shows the state from
        // before this refresh.
        friendStatuses.postValue(buildFriendStatusList(isOnline));
    }

    /**
     * Returns an empty list and leaves the cache alone when the remote call returns null.
     */
    private List<NotifyItem> buildFriendStatusList(boolean isOnday) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isOnday ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20662, new Class[]{Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Byte(isOnday ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20662, new Class[]{Boolean.TYPE}, List.class);
        }
        List<NotifyItem> data = remoteSource.getInviteList();
        List<NotifyItem> result = new ArrayList<>();
        if (data != null) {
            for (NotifyItem item : data) {
                // Example with isOnday true: for remote items X and Y where only X's
                // syncUniqueIdFromUserId returns true, the result is [X]. A cached Z that is not
                // in the result is deleted, and X is inserted.
                if (isOnday ? item.syncUniqueIdFromUserId() : item.syncUniqueIdFromDid()) {
                    result.add(item);
                }
            }
            // Drop cached items that are no longer present, then cache the new list
            List<NotifyItem> deletes = new ArrayList<>();
            List<NotifyItem> cached = isOnday ? localCache.getFriends2() : localCache.getFriendRequests2();
            if (!CollectionUtils.isEmpty(cached)) {
                for (NotifyItem item : cached) {
                    if (!result.contains(item)) {
                        deletes.add(item);
                    }
                }
            }
            // The flag passed here is the inverse of isOnday, so the online mode writes with false
            // and the offline mode with true.
            localCache.deleteFriends(!isOnday, deletes);
            localCache.insertFriends(!isOnday, result);
        }
        return result;
    }

    /**
     * Blocks on remoteSource.getFriendRequests. A null or empty result posts a new empty list, so
     * observers never get null from here.
     */
    final void refreshInviteList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20663, new Class[0], Void.TYPE);
            return;
        }
        List<RecentPlayer> data = remoteSource.getFriendRequests();
        if (!CollectionUtils.isEmpty(data)) {
            inviteList.postValue(data);
        } else {
            inviteList.postValue(new ArrayList());
        }
    }

    /**
     * Maps the source code to the log's position value. For example, 1 gives "game_in", 4 gives
     * "recent_games", and 0, 5 or any other value gives an empty string.
     */
    private String getSourceName(int sourceType) {
        switch (sourceType) {
            case 1:
                return "game_in";
            case 2:
                return "game_account";
            case 3:
                return "homepage";
            case 4:
                return "recent_games";
            default:
                return "";
        }
    }
}
