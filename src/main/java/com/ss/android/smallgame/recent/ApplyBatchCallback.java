/*
 * Forwards a value delivered through ValueCallback to InviteClickListener.addScoreParams, together
 * with the RecentPlayer and the user id array captured at construction; the value is cast to
 * JsonParamsBuilder, so any other type fails with ClassCastException.
 */
package com.ss.android.smallgame.recent;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.friend.data.ValueCallback;
import com.ss.android.smallgame.friend.model.RecentPlayer;

public final class ApplyBatchCallback implements ValueCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RecentPlayer friendStore;
    private final int[] userIds;

    ApplyBatchCallback(RecentPlayer friendStore, int[] userIds) {
        this.friendStore = friendStore;
        this.userIds = userIds;
    }

    @Override
    public void onValue(Object value) {
        // When a Robust patch is loaded for this method, PatchProxy runs the patched body and the
        // code below is skipped.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 21380,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 21380,
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }

        InviteClickListener.addScoreParams(friendStore, userIds, (JsonParamsBuilder) value);
    }
}
