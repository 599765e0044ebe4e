/*
 * Keeps chat user profiles (UserModel) available by uid, looking first in an in-memory LruCache,
 * then in the shared UserProfileStore, then in the local letters-user database, and refreshing
 * stale entries from the server in the background. Lookups call tryRefreshUserModelFromNet, which
 * marks the uid in retrySet and pushes it into a static observable. The constructor's subscription
 * collects those uids and sends one comma-separated request per batch. Results are written to both
 * cache and database, the refresh time is recorded, and registered listeners are told which users
 * changed. Failed or empty responses schedule delayed retries on the main looper, each one waiting
 * longer than the last.
 */
package com.ss.android.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.bytedance.common.databinding.ObservableField;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.http.RetrofitFactory;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.startup.AnonymousIdManager;
import com.ss.android.common.app.AppContext;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.im.api.IMContactsApi;
import com.ss.android.im.db.IMLettersUserDBHandle;
import com.ss.android.im.model.UserInfosModel;
import com.ss.android.im.service.IMQueryUserModelRunnable;
import com.ss.android.im.task.ISingleCallback;
import com.ss.android.im.task.ISingleRunnable;
import com.ss.android.im.task.SerialTask;
import com.ss.android.user.profile.UserProfile;
import com.ss.android.user.profile.UserProfileStore;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton obtained through inst. The constructor must run before any uid can be
 * queued, because its subscription creates the UserInfoDisposable that getUserInfo(long) pushes
 * into.
 */
public class LettersIndexer {
    /**
     * Retry cap checked in retryUids. Since retryCount starts at 0 and the check is <=, up to six
     * delayed retries are posted before a successful response resets the counter.
     */
    private static final int RETRY_TIME = 5;
    /**
     * Seconds per retry step. The n-th retry waits n * 3 s, which gives 3, 6, 9, 12, 15 and 18 s.
     */
    private static final int delay = 3;
    /**
     * Passed to android.util.LruCache without a sizeOf override, so it limits the number of
     * entries (1,048,576 users), not bytes.
     */
    private static final int CACHE_SIZE = 1024 * 1024;
    /**
     * Page size used by queryList to split incoming id lists, 20 ids per page.
     */
    private static final int QUERY_SIZE = 20;
    /**
     * Robust hot-patch hook. Each method starts with a PatchProxy.isSupport check; when a patch is
     * registered for that method's index, accessDispatch runs the patch and its result is returned
     * instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LettersIndexer sInstance;
    /**
     * Uids with a network fetch queued or outstanding. tryRefreshUserModelFromNet skips ids
     * already present, and a successful response removes only the ids it returned. The
     * synchronized methods and the response handler touch it under this instance's monitor.
     */
    HashSet<Long> retrySet = new HashSet<>();
    /**
     * Number of consecutive retries scheduled since the last successful response. It is volatile
     * because onResponse resets it outside the lock.
     */
    volatile int retryCount;
    IMLettersUserDBHandle mIMLettersUserDBHandle;
    LruCache<Long, UserModel> lruCache;
    /**
     * Pages from the latest queryList call, replaced on every call.
     */
    private List<List<String>> queryMultList = new ArrayList<>();
    private List<UpdateLettersUserListener> mUpdateLettersUserListeners = new ArrayList<>();
    /**
     * Maps each uid to the wall-clock millis of its last successful server refresh.
     * needFetchFromNet reads it to apply the 10-hour staleness window.
     */
    private Map<Long, Long> mRecentRefreshFromServer = new HashMap<>();
    /**
     * Static source of uids. Its subscriber is the buffered chain built in the constructor, and
     * values enter it through the disposable stored in subscribeActual.
     */
    private static final UserInfoObservable sUserInfoObservable = new UserInfoObservable();

    /**
     * Subscribing here triggers UserInfoObservable.subscribeActual, which stores the disposable
     * that getUserInfo(long) pushes into. Batches are then handled on an io scheduler thread.
     */
    private LettersIndexer(Context context) {
        mIMLettersUserDBHandle = IMLettersUserDBHandle.inst(context);
        lruCache = new LruCache<>(CACHE_SIZE);
        retryCount = 0;

        // Single uid requests are collected into batches every 200 ms.
        sUserInfoObservable.buffer(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Long> list) {
                        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 16716, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 16716, new Class[]{List.class}, Void.TYPE);
                            return;
                        }
                        // buffer emits a list every window, even when nothing arrived. The list
                        // overload returns on empty input, so idle windows send no request.
                        getUserInfo(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Lazily creates the singleton on the first call. Later calls ignore the context argument.
     */
    public static LettersIndexer inst(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16695, new Class[]{Context.class}, LettersIndexer.class)) {
            return (LettersIndexer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16695, new Class[]{Context.class}, LettersIndexer.class);
        }
        if (sInstance == null) {
            sInstance = new LettersIndexer(context);
        }
        return sInstance;
    }

    /**
     * Resolves a uid from the cache, else from a model built from UserProfileStore (avatar, name,
     * gender as a string), else from the database. The returned value may be stale or null while
     * fresh data is fetched. A model built from the profile or read from the database is not put
     * into the cache here.
     */
    @Nullable
    public UserModel query(@NonNull long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16696, new Class[]{Long.TYPE}, UserModel.class)) {
            return (UserModel) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16696, new Class[]{Long.TYPE}, UserModel.class);
        }
        // Uid 0 returns null with no refresh request.
        if (id == 0) {
            return null;
        }
        UserModel userModel = lruCache.get(id);
        if (userModel == null) {
            ObservableField<UserProfile> profile = UserProfileStore.getInstance().getProfile(id);
            if (profile != null && profile.get() != null) {
                userModel = new UserModel();
                userModel.setAvatarUrl(profile.get().avatarUrl);
                userModel.setUserId(id);
                userModel.setUserName(profile.get().name);
                userModel.setGender(String.valueOf(profile.get().gender));
            }
            if (userModel == null) {
                userModel = mIMLettersUserDBHandle.getUserById(id);
            }
        }
        // Runs even on a cache hit. The 10-hour check in needFetchFromNet and the retrySet check
        // keep this from sending a request every time.
        tryRefreshUserModelFromNet(id);
        return userModel;
    }

    /**
     * Queues one network fetch for the uid unless it was refreshed within the last 10 hours or is
     * already in retrySet. Being synchronized makes the contains/add pair on retrySet atomic
     * against other callers.
     */
    final synchronized void tryRefreshUserModelFromNet(@Nullable long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16697, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16697, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (!needFetchFromNet(id)) {
            return;
        }
        // Adding the uid before queuing stops repeated lookups of it from queuing it again. If the
        // request never succeeds, the id stays in the set and this path will not requeue it;
        // queryFromNet still can.
        if (!retrySet.contains(id)) {
            retrySet.add(id);
            getUserInfo(id);
        }
    }

    /**
     * Returns true when the uid has no recorded refresh, or its last one is more than 10 * 3600 *
     * 1000 = 36,000,000 ms (10 hours) old. For example, a refresh recorded 11 hours ago gives
     * true, and one 9 hours ago gives false.
     */
    private boolean needFetchFromNet(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16698, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16698, new Class[]{Long.TYPE}, Boolean.TYPE);
        }
        if (mRecentRefreshFromServer.get(id) == null) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - mRecentRefreshFromServer.get(id) > 10 * 3600 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Forces a fetch. Unlike tryRefreshUserModelFromNet, it ignores both the staleness window and
     * retrySet membership, so it requeues a uid that a failed request left in retrySet.
     */
    public synchronized void queryFromNet(@NonNull long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16699, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16699, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        retrySet.add(id);
        getUserInfo(id);
    }

    /**
     * Same lookup chain as query, with two differences. A zero uid is not rejected and still goes
     * through tryRefreshUserModelFromNet, which adds it to retrySet. The model built from
     * UserProfileStore carries no gender.
     */
    @Nullable
    public UserModel queryFromCache(@NonNull long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16700, new Class[]{Long.TYPE}, UserModel.class)) {
            return (UserModel) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16700, new Class[]{Long.TYPE}, UserModel.class);
        }
        UserModel userModel = lruCache.get(id);
        if (userModel == null) {
            ObservableField<UserProfile> profile = UserProfileStore.getInstance().getProfile(id);
            if (profile != null && profile.get() != null) {
                userModel = new UserModel();
                userModel.setAvatarUrl(profile.get().avatarUrl);
                userModel.setUserId(id);
                userModel.setUserName(profile.get().name);
            }
            if (userModel == null) {
                userModel = mIMLettersUserDBHandle.getUserById(id);
            }
        }
        tryRefreshUserModelFromNet(id);
        return userModel;
    }

    /**
     * Resolves a list of uid strings in the background. Each id is parsed, then SerialTask runs a
     * lookup, and a non-null result triggers notifyUpdateLettersUser. Nothing is returned to the
     * caller. Listeners hear about server results separately, when the queued refresh responds.
     */
    @Nullable
    public synchronized void queryList(@NonNull List<String> userIds) {
        if (PatchProxy.isSupport(new Object[]{userIds}, this, changeQuickRedirect, false, 16701, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userIds}, this, changeQuickRedirect, false, 16701, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The previous pages are cleared and the field is replaced. A null or empty list makes
        // splitBySize return null, which ends the call.
        queryMultList.clear();
        queryMultList = splitBySize(userIds, QUERY_SIZE);
        if (queryMultList == null) {
            return;
        }
        for (int i = 0; i < queryMultList.size(); i++) {
            for (int j = 0; j < queryMultList.get(i).size(); j++) {
                try {
                    String strId = queryMultList.get(i).get(j);
                    long id;
                    // Ids starting with "g" are mapped to a numeric uid by AnonymousIdManager, and
                    // all others must parse as a long. A NumberFormatException or any other
                    // exception is printed and skips only that id.
                    if (strId.startsWith("g")) {
                        id = AnonymousIdManager.getInstance(AppContext.getAppContext()).getAnonymousUid(strId);
                    } else {
                        id = Long.parseLong(queryMultList.get(i).get(j));
                    }
                    // id is assigned exactly once in the if/else above, so it is effectively final
                    // and can be captured by the task.
                    SerialTask.executeTask(new ISingleRunnable<UserModel>() {
                        @Override
                        public UserModel onRun() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16717, new Class[0], UserModel.class)) {
                                return (UserModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16717, new Class[0], UserModel.class);
                            }
                            // On a cache hit the model is discarded and null is returned, so the
                            // callback stays silent. On a miss, the database result, which may be
                            // null, is returned for notification without being added to the cache.
                            // Both branches may queue a refresh.
                            UserModel userModel = lruCache.get(id);
                            if (userModel == null) {
                                userModel = mIMLettersUserDBHandle.getUserById(id);
                                tryRefreshUserModelFromNet(id);
                            } else {
                                tryRefreshUserModelFromNet(id);
                                userModel = null;
                            }
                            return userModel;
                        }
                    }, new ISingleCallback<UserModel>() {
                        @Override
                        public void onCallback(UserModel result) {
                            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 16718, new Class[]{UserModel.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 16718, new Class[]{UserModel.class}, Void.TYPE);
                                return;
                            }
                            // Only a model found in the database reaches listeners from this path,
                            // with one updateSingleUser call per id.
                            if (result != null) {
                                notifyUpdateLettersUser(result.getUserId());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hand-built Observable whose subscribeActual only gives the observer a UserInfoDisposable and
     * keeps it. Each new subscription replaces the stored disposable, so uids reach the most
     * recent observer only.
     */
    private static class UserInfoObservable extends Observable<Long> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set in subscribeActual and null until the LettersIndexer constructor subscribes, so
         * getUserInfo(long) depends on the singleton having been built.
         */
        private UserInfoDisposable sUserInfoDisposable;

        @Override
        public void subscribeActual(Observer observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 16722, new Class[]{Observer.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 16722, new Class[]{Observer.class}, Void.TYPE);
                return;
            }
            sUserInfoDisposable = new UserInfoDisposable(observer);
            observer.onSubscribe(sUserInfoDisposable);
        }
    }

    /**
     * Also acts as the emitter: getUserInfo pushes uids straight to the stored observer's onNext.
     * dispose does nothing and isDisposed is always false, so the stream never ends.
     */
    private static class UserInfoDisposable implements Disposable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Observer<? super Object> observer;

        public UserInfoDisposable(Observer<? super Object> observer) {
            this.observer = observer;
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return false;
        }

        public void getUserInfo(long userId) {
            if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 16721, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 16721, new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            // Zero uids are dropped here, so a 0 that entered retrySet is never sent to the
            // server.
            if (userId != 0) {
                observer.onNext(userId);
            }
        }
    }

    /**
     * One network request for a 200 ms batch of uids: the distinct non-zero ids, comma separated.
     */
    private void getUserInfo(List<Long> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        // LinkedHashSet keeps the first-seen order while dropping repeats. For example, [5, 0, 7,
        // 5, null] builds "5,7".
        java.util.Set<Long> seen = new java.util.LinkedHashSet<>();
        for (Long id : list) {
            if (id != null && id != 0 && seen.add(id)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
        }
        // A batch of only zeros or nulls builds an empty string and sends nothing.
        if (ids.length() > 0) {
            doUpdateLetterUsersFromNetwork(ids.toString());
        }
    }

    /**
     * Enqueues one uid into the current 200 ms batch by calling the buffered subscriber's onNext
     * directly on the caller's thread.
     */
    private void getUserInfo(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 16702, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 16702, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        sUserInfoObservable.sUserInfoDisposable.getUserInfo(userId);
    }

    /**
     * Sends one getUsersInfo request for the comma-separated ids and handles the reply
     * asynchronously through enqueue.
     */
    private void doUpdateLetterUsersFromNetwork(String pathParams) {
        if (PatchProxy.isSupport(new Object[]{pathParams}, this, changeQuickRedirect, false, 16703, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pathParams}, this, changeQuickRedirect, false, 16703, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // With no network or no IM login, the batch is dropped without scheduling a retry, and its
        // ids remain in retrySet.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())
                || !IMDepend.inst().hasIMLogin()) {
            return;
        }

        // A new service is created for every batch. A null service also drops the batch without a
        // retry.
        IMContactsApi service = RetrofitFactory.createService("http://api.example/", IMContactsApi.class);
        if (service == null) {
            return;
        }
        service.getUsersInfo(pathParams).enqueue(new Callback<AccountResponseModel<UserInfosModel>>() {

            @Override
            public void onResponse(Call<AccountResponseModel<UserInfosModel>> call, SsResponse<AccountResponseModel<UserInfosModel>> response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16719, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16719, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                    return;
                }

                // A missing body or an API failure, like an empty user list below, goes to
                // retryUids. The ids of this batch stay in retrySet.
                if (response.body() == null || !response.body().isApiSuccess()) {
                    retryUids();
                    return;
                }
                UserInfosModel model = response.body().getData();
                if (model == null || model.getUserModelList().size() == 0) {
                    retryUids();
                    return;
                }
                // Any successful, non-empty response resets the retry counter, so the next failure
                // starts again at a 3 s delay.
                retryCount = 0;
                for (UserModel userModel : model.getUserModelList()) {
                    // Cache and database are written before listeners are notified below, so a
                    // listener that reads back through query or getFromCache sees the new data.
                    updateUserModelInDb(userModel);
                    // The lock guards retrySet and mRecentRefreshFromServer, which the
                    // synchronized methods also use.
                    synchronized (LettersIndexer.this) {
                        mRecentRefreshFromServer.put(userModel.getUserId(), System.currentTimeMillis());
                        // The break right after remove ends the for-each before its iterator is
                        // used again, which would otherwise throw ConcurrentModificationException.
                        // Uids the server did not return stay in the set.
                        for (long userId : retrySet) {
                            if (userId == userModel.getUserId()) {
                                retrySet.remove(userId);
                                break;
                            }
                        }
                    }
                }

                // A one-user reply goes to updateSingleUser with its uid. Larger replies go to
                // updateMuiltUsers with the whole list.
                if (model.getUserModelList().size() == 1) {
                    notifyUpdateLettersUser(model.getUserModelList().get(0).getUserId());
                } else {
                    notifyUpdateLettersUsers(model.getUserModelList());
                }
            }

            @Override
            public void onFailure(Call<AccountResponseModel<UserInfosModel>> call, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeQuickRedirect, false, 16720, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeQuickRedirect, false, 16720, new Class[]{Call.class, Throwable.class}, Void.TYPE);
                    return;
                }

                // Transport failures schedule a retry the same way as bad responses.
                retryUids();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Schedules IMQueryUserModelRunnable on the main looper after retryCount * 3 s, incrementing
     * the counter first. Counts 0 through 5 pass the check, giving delays of 3, 6, 9, 12, 15 and
     * 18 s. At 6 nothing more is posted until a successful response resets the counter.
     */
    final synchronized void retryUids() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16704, new Class[0], Void.TYPE);
            return;
        }
        if (retryCount <= RETRY_TIME) {
            ++retryCount;
            new Handler(Looper.getMainLooper()).postDelayed(new IMQueryUserModelRunnable(), retryCount * delay * 1000L);
        }
    }

    /**
     * Looks the user up through queryFromCache, which may also queue a refresh, then sets the
     * blocking flag and writes the model back to cache and database. An unknown uid is ignored.
     */
    public void markBlockingUser(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16705, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16705, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        UserModel userModel = queryFromCache(id);
        if (userModel != null) {
            userModel.setBlocking(true);
            updateUserModelInDb(userModel);
        }
    }

    public void markReadNewDongtai(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16706, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16706, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        UserModel userModel = lruCache.get(id);
    }

    /**
     * Shared write path for server results and local edits. The cache entry is replaced and the
     * database row is inserted or updated, both keyed by the model's own uid.
     */
    final void updateUserModelInDb(UserModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 16707, new Class[]{UserModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 16707, new Class[]{UserModel.class}, Void.TYPE);
            return;
        }

        lruCache.put(model.getUserId(), model);
        mIMLettersUserDBHandle.insertOrUpdateUser(model);
    }

    /**
     * Cache-only read that still queues a refresh when one is due. On a miss it returns null
     * without consulting UserProfileStore or the database.
     */
    public UserModel getFromCache(@NonNull long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16708, new Class[]{Long.TYPE}, UserModel.class)) {
            return (UserModel) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16708, new Class[]{Long.TYPE}, UserModel.class);
        }
        tryRefreshUserModelFromNet(id);
        return lruCache.get(id);
    }

    /**
     * Writes only the in-memory cache under the given id, not the database, so the entry is gone
     * after eviction or a restart.
     */
    public void putCache(@NonNull long id, UserModel model) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), model}, this, changeQuickRedirect, false, 16709, new Class[]{Long.TYPE, UserModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), model}, this, changeQuickRedirect, false, 16709, new Class[]{Long.TYPE, UserModel.class}, Void.TYPE);
            return;
        }

        lruCache.put(id, model);
    }

    /**
     * Returns the live set itself, not a copy, without taking the lock.
     */
    public HashSet<Long> getRetrySet() {
        return retrySet;
    }

    /**
     * Snapshot of the pending uids as decimal strings, taken under the same lock that queued
     * fetches use.
     */
    public synchronized List<String> getRetryList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16710, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16710, new Class[0], List.class);
        }
        List<String> uids = new ArrayList<>();
        for (long id : retrySet) {
            uids.add(String.valueOf(id));
        }
        return uids;
    }

    /**
     * Calls each registered listener's updateSingleUser in registration order on the calling
     * thread.
     */
    final void notifyUpdateLettersUser(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16711, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 16711, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        for (UpdateLettersUserListener listener : mUpdateLettersUserListeners) {
            listener.updateSingleUser(id);
        }
    }

    /**
     * Each listener receives its own ArrayList copy, so one listener changing its list leaves the
     * others untouched.
     */
    final void notifyUpdateLettersUsers(List<UserModel> modelList) {
        if (PatchProxy.isSupport(new Object[]{modelList}, this, changeQuickRedirect, false, 16712, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{modelList}, this, changeQuickRedirect, false, 16712, new Class[]{List.class}, Void.TYPE);
            return;
        }

        for (UpdateLettersUserListener listener : mUpdateLettersUserListeners) {
            listener.updateMuiltUsers(new ArrayList<>(modelList));
        }
    }

    /**
     * Listeners are held in a plain ArrayList with no duplicate check. Registering the same
     * listener twice gives it two notifications per update.
     */
    public void registerUpdateLettersUserListener(UpdateLettersUserListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16713, new Class[]{UpdateLettersUserListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16713, new Class[]{UpdateLettersUserListener.class}, Void.TYPE);
            return;
        }

        mUpdateLettersUserListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching registration.
     */
    public void unregisterUpdateLettersUserListener(UpdateLettersUserListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16714, new Class[]{UpdateLettersUserListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16714, new Class[]{UpdateLettersUserListener.class}, Void.TYPE);
            return;
        }

        mUpdateLettersUserListeners.remove(listener);
    }

    /**
     * Cuts data into consecutive pages of pageSize items, with the remainder in a last page. For
     * 45 ids and pageSize 20, pageCount 2 and pageRemain 5 give pages of 20, 20 and 5. Null or
     * empty data, or a pageSize below 1, returns null.
     */
    private <T> List<List<T>> splitBySize(List<T> data, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(pageSize)}, this, changeQuickRedirect, false, 16715, new Class[]{List.class, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{data, new Integer(pageSize)}, this, changeQuickRedirect, false, 16715, new Class[]{List.class, Integer.TYPE}, List.class);
        }

        if (data == null || pageSize < 1 || data.size() == 0) {
            return null;
        }

        List<List<T>> splitData = new ArrayList<>();
        int dataSize = data.size();
        int pageCount = dataSize / pageSize;
        int pageRemain = dataSize % pageSize;

        // A list that fits in one page is wrapped as is, not copied, so that single page is the
        // caller's own list.
        if (dataSize <= pageSize) {
            splitData.add(data);
            return splitData;
        }

        for (int i = 0; i < pageCount; i++) {
            List<T> subList = new ArrayList<>();
            for (int j = 0; j < pageSize; j++) {
                subList.add(data.get(i * pageSize + j));
            }
            splitData.add(subList);
        }

        if (pageRemain > 0) {
            List<T> subList = new ArrayList<>();
            for (int j = 0; j < pageRemain; j++) {
                subList.add(data.get(pageCount * pageSize + j));
            }
            splitData.add(subList);
        }

        return splitData;
    }

    /**
     * Receives update notifications. updateSingleUser carries only the uid, while updateMuiltUsers
     * carries the refreshed models themselves.
     */
    public interface UpdateLettersUserListener {
        void updateSingleUser(long id);

        void updateMuiltUsers(List<UserModel> list);
    }
}
