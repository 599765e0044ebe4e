/*
 * Applies online-status pushes to the cached friends. The JSON body is parsed into FriendStatus
 * entries, and each entry's online state and description are copied onto every cached GameUser
 * with the same userId. The edited list is then posted back to the repository's friends.
 */
package com.ss.android.smallgame.friend.data;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.FriendStatusCallback;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.FriendStatus;

import java.util.List;

public class FriendOnlineStateUpdater implements FriendStatusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    FriendOnlineStateUpdater(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void onFriendStatusChanged(String body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, 20673, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, false, 20673, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // OnlineStateListType supplies the generic List<FriendStatus> type, which Gson cannot get
        // from a plain class literal because of type erasure.
        List<FriendStatus> list = (List) GsonManager.getInstance().fromJson(body, new OnlineStateListType(this).getType());
        List<GameUser> cached = (List) repository.friends.getValue();
        // Nothing is posted when there are no cached friends or no statuses, so a push that
        // arrives before the friend list loads is dropped.
        if (!CollectionUtils.isEmpty(cached) && !CollectionUtils.isEmpty(list)) {
            // Neither loop breaks on a match, so every cached user with a given userId is updated;
            // the work grows as statuses times friends.
            for (FriendStatus status : list) {
                for (GameUser user : cached) {
                    if (user.userId == status.userId) {
                        user.onlineState = status.onlineStatus;
                        user.onlineDesc = status.onlineDesc;
                    }
                }
            }
            // The same list object is posted again so observers see the in-place edits; frames
            // arrive on the channel's delivery thread, so it reaches them on the main thread.
            repository.friends.postValue(cached);
        }
    }
}
