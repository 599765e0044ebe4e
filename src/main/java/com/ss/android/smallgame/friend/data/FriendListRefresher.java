/*
 * Refreshes the repository's friends list in two stages. First it shows whatever data is already
 * available, reading the local cache only when the in-memory list is empty. Then it always calls
 * syncFriendList.
 */
package com.ss.android.smallgame.friend.data;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.Collection;
import java.util.List;

// 从本地cache加载之前的数据
public class FriendListRefresher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FriendManager repository;

    FriendListRefresher(FriendManager repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20674, new Class[0], Void.TYPE);
            return;
        }
        // If the cache also returns nothing, nothing is posted, so observers keep their previous
        // state instead of receiving an empty list.
        boolean emptyData = CollectionUtils.isEmpty((Collection) repository.friends.getValue());
        if (emptyData) {
            List<GameUser> list = repository.localCache.getFriends();
            if (!CollectionUtils.isEmpty(list)) {
                repository.friends.postValue(list);
            }
        } else {
            // 否则，本地数据已经加载好了，通知更新
            List<GameUser> list = (List) repository.friends.getValue();
            // The same list object is posted again, so observers fire even though its contents are
            // unchanged.
            repository.friends.postValue(list);
        }
        // 无论什么情况都尝试同步一下好友列表
        repository.syncFriendList();
    }
}
