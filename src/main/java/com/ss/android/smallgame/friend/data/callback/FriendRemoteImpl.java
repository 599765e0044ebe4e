/*
 * Implements FriendService against the friend server by building a FriendApi service from a fixed
 * base URL inside each method. getFriends, getInviteList and getFriendRequests call execute(),
 * block until the reply arrives, and return a list or null. The other methods enqueue the request
 * and hand the reply to a per-operation Callback class. Those classes translate it into
 * ResponseCallback or ResultListener calls. The class holds no state besides the static patch
 * hook, so calls don't depend on each other or on their order.
 */
package com.ss.android.smallgame.friend.data.callback;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.RecentPlayerAdapter;
import com.ss.android.smallgame.friend.data.FriendApi;
import com.ss.android.smallgame.friend.data.ResultListener;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;
import com.ss.android.smallgame.friend.model.FriendCheckResponse;
import com.ss.android.smallgame.friend.model.FriendCountResponse;
import com.ss.android.smallgame.friend.model.FriendListResponse;
import com.ss.android.smallgame.friend.model.InviteResponse;
import com.ss.android.smallgame.friend.model.NotifyItem;
import com.ss.android.smallgame.friend.model.RecentPlayer;
import com.ss.android.smallgame.friend.model.RecentPlayerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendRemoteImpl implements FriendService {
    /**
     * Hot-patch hook read by every PatchProxy guard in this class; when a patch supports a method,
     * the guard returns its result instead of running the body.
     */
    public static ChangeQuickRedirect redirect;

    @Override
    public List<GameUser> getFriends() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 20705, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 20705, new Class[0], List.class);
        }
        // A fresh service proxy is built on every call; nothing is cached between methods.
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        List<GameUser> friendList = null;
        try {
            Call<FriendListResponse> request = api.getFriendList();

            // execute() blocks until the response is in, so this method returns only after the
            // network round trip.
            SsResponse<FriendListResponse> response = request.execute();
            FriendListResponse userArr = response.body();
            // A null body throws here and the catch leaves friendList null, as does a non-zero
            // errorCode or a missing users list. Example: errorCode 0 with users holding two
            // entries returns those two; errorCode 3 returns null.
            if (userArr.errorCode == 0 && userArr.data != null
                    && userArr.data.users != null) {
                friendList = userArr.data.users;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null signals a failure, while a successful reply with no friends can still return an
        // empty list.
        return friendList;
    }

    @Override
    public List<NotifyItem> getInviteList() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 20706, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 20706, new Class[0], List.class);
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        List<NotifyItem> list = null;
        try {
            Call<InviteResponse> request = api.getInviteList();
            SsResponse<InviteResponse> response = request.execute();
            InviteResponse friendListResponse = response.body();

            // Success depends only on dataWrapper and inviteList being present; either one missing
            // gives an empty list rather than null.
            if (friendListResponse.dataWrapper != null) {
                if (friendListResponse.dataWrapper.inviteList != null) {
                    list = friendListResponse.dataWrapper.inviteList;
                } else {
                    list = new ArrayList<>();
                }
            } else {
                list = new ArrayList<>();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null only when the request or the body access threw, for example on a null
        // body.
        return list;
    }

    @Override
    public void searchFriend(String key, ResultListener<List<GameUser>> callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, redirect, false, 20707, new Class[]{String.class, ResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, redirect, false, 20707, new Class[]{String.class, ResultListener.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Map<String, Object> map = new HashMap<>();
        // The search text is sent under the key search_key.
        map.put("search_key", key);
        Call<FriendListResponse> request = api.searchFriend(map);
        // Results reach the caller through SearchFriendCallback, which calls either onResult or
        // onError on the listener.
        request.enqueue(new SearchFriendCallback(this, callback));

    }

    @Override
    public void addFriend(long gameId, String szGameName, int addWay, String inviteMsg, long toUserId, long toDeviceId,
                          ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(gameId), szGameName, new Integer(addWay), inviteMsg, new Long(toUserId), new Long(toDeviceId), callback}, this, redirect, false, 20708, new Class[]{Long.TYPE, String.class, Integer.TYPE, String.class, Long.TYPE, Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(gameId), szGameName, new Integer(addWay), inviteMsg, new Long(toUserId), new Long(toDeviceId), callback}, this, redirect, false, 20708, new Class[]{Long.TYPE, String.class, Integer.TYPE, String.class, Long.TYPE, Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Map<String, Object> map = new HashMap<>();
        // The parameters map to request keys: szGameName becomes game_name, addWay becomes from
        // and inviteMsg becomes desc. The long and int values are boxed into the map.
        map.put("game_id", gameId);
        map.put("game_name", szGameName);
        map.put("from", addWay);
        map.put("to_user_id", toUserId);
        map.put("desc", inviteMsg);
        map.put("to_device_id", toDeviceId);
        // AddFriendCallback passes the server's own message to onFailed when errorCode is
        // non-zero.
        api.addFriend(map).enqueue(new AddFriendCallback(this, callback));
    }

    @Override
    public void acceptFriend(String msgId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{msgId, callback}, this, redirect, false, 20709, new Class[]{String.class, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msgId, callback}, this, redirect, false, 20709, new Class[]{String.class, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Map<String, Object> map = new HashMap<>();
        // The invite is identified only by its message id, as a String.
        map.put("msg_id", msgId);
        api.acceptInvite(map).enqueue(new AcceptInviteCallback(this, callback));
    }

    @Override
    public void deleteFriend(long toUserId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(toUserId), callback}, this, redirect, false, 20710, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(toUserId), callback}, this, redirect, false, 20710, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("delete_user_id", toUserId);
        // DeleteFriendCallback reports success only for a body with errorCode 0.
        api.deleteFriend(map).enqueue(new DeleteFriendCallback(this, callback));
    }

    @Override
    public void checkFriend(long userId, ResponseCallback<Boolean> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), callback}, this, redirect, false, 20711, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), callback}, this, redirect, false, 20711, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Map<String, Object> map = new HashMap<>();
        // The other user's id goes under to_user_id, the same key that addFriend uses.
        map.put("to_user_id", userId);
        Call<FriendCheckResponse> request = api.checkFriend(map);
        // CheckFriendCallback turns data.friendStatus into the Boolean payload, and only the value
        // 1 means true.
        request.enqueue(new CheckFriendCallback(this, callback));
    }

    @Override
    public List<RecentPlayer> getFriendRequests() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 20712, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 20712, new Class[0], List.class);
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        try {
            Call<String> request = api.recentPlayers();
            SsResponse<String> response = request.execute();
            // The body comes back as a raw JSON string and is parsed below instead of by the
            // service.
            String strResult = response.body();

            // A null or empty body skips parsing, and the method falls through to return null.
            if (!TextUtils.isEmpty(strResult)) {
                // The adapter is registered for RecentPlayer, so Gson uses it for each element of
                // the users list.
                Gson gson = new GsonBuilder().registerTypeAdapter(RecentPlayer.class, new RecentPlayerAdapter()).create();
                RecentPlayerResponse responseResult = gson.fromJson(strResult, RecentPlayerResponse.class);
                // A non-zero errorCode or a missing users list leaves the method returning null,
                // and so does a parse error, which the catch handles.
                if (responseResult.errorCode == 0 && responseResult.users != null) {
                    return responseResult.users;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getInviteUnreadCount(ResponseCallback<Integer> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, redirect, false, 20713, new Class[]{ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, redirect, false, 20713, new Class[]{ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Call<FriendCountResponse> request = api.getInviteUnreadCount();
        // The count is delivered later through UnreadCountCallback as the Integer payload of the
        // ResponseCallback.
        request.enqueue(new UnreadCountCallback(this, callback));
    }

    @Override
    public void clearInviteCount(ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, redirect, false, 20714, new Class[]{ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, redirect, false, 20714, new Class[]{ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        Call<FriendBaseResponse> request = api.clearInviteCount();
        // The reply is a FriendBaseResponse handled by ClearUnreadCallback; no payload is
        // expected.
        request.enqueue(new ClearUnreadCallback(this, callback));
    }

    @Override
    public void defriend(long userId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), callback}, this, redirect, false, 20715, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), callback}, this, redirect, false, 20715, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        // Unlike the map-based requests, the blacklist calls pass userId straight to the FriendApi
        // method.
        api.defriend(userId).enqueue(new BlacklistAddCallback(this, callback));
    }

    @Override
    public void isDefriend(long userId, ResponseCallback<Boolean> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), callback}, this, redirect, false, 20716, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), callback}, this, redirect, false, 20716, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        // BlacklistQueryCallback supplies the Boolean answer to the ResponseCallback.
        api.isDefriend(userId).enqueue(new BlacklistQueryCallback(this, callback));
    }

    @Override
    public void cancelDefriend(long userId, ResponseCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), callback}, this, redirect, false, 20717, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), callback}, this, redirect, false, 20717, new Class[]{Long.TYPE, ResponseCallback.class}, Void.TYPE);
            return;
        }
        FriendApi api =
                RetrofitUtils.createSsService("http://friends.example/", FriendApi.class);
        // CancelDefriendCallback needs an HTTP success, a body and error_no 0 before it reports
        // success.
        api.cancelDefriend(userId).enqueue(new CancelDefriendCallback(this, callback));
    }
}
