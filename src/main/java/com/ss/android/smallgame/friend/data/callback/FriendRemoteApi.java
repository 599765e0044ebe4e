/*
 * Declares the remote friend operations: searching, adding, checking mutual friendship, reading
 * invites and their unread count, and managing a blacklist. Each operation reports through
 * ResponseCallback or ResultListener, except getInviteList, which returns its list to the caller
 * directly.
 */
package com.ss.android.smallgame.friend.data.callback;

import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.ResultListener;
import com.ss.android.smallgame.friend.data.ResponseCallback;
import com.ss.android.smallgame.friend.model.NotifyItem;

import java.util.List;

public interface FriendRemoteApi {

    /**
     * 搜索
     */
    void searchFriend(String userId, ResultListener<List<GameUser>> callback);

    /**
     * 添加好友
     */
    void addFriend(long gameId, String gameName, int from, String inviteMsg, long toUserId, long toDeviceId, ResponseCallback<Void> callback);

    /**
     * 判断是否互为好友
     */
    void checkFriend(long userId, ResponseCallback<Boolean> callback);

    /**
     * remote 获取
     */
    List<NotifyItem> getInviteList();

    /**
     * The count arrives as the Integer payload of onSuccess.
     */
    void getInviteUnreadCount(ResponseCallback<Integer> callback);

    void clearInviteCount(ResponseCallback<Void> callback);

    void defriend(long userId, ResponseCallback<Void> callback);

    /**
     * The Boolean payload answers whether userId is blacklisted.
     */
    void isDefriend(long userId, ResponseCallback<Boolean> callback);

    void cancelDefriend(long userId, ResponseCallback<Void> callback);

}
