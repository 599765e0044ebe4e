/*
 * LiveData observer for the pending notice count. Each non-null value updates the fragment's tip
 * badge, logs a notice_show event with that count, and stores it in the fragment's tipCount field.
 */
package com.ss.android.smallgame.friend.list;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;

public class TipCountObserver implements Observer<Integer> {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    TipCountObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Integer tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, this, patchRedirect, false, 20765, new Class[]{Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tips}, this, patchRedirect, false, 20765, new Class[]{Integer.class}, Void.TYPE);
            return;
        }
        // A null emission is ignored entirely, so the badge, the log and tipCount keep their
        // previous values.
        if (tips != null) {
            fragment.updateTipBadge(tips);
            EventLogger.logEventWithParams("notice_show", new JsonParamsBuilder().put("with_tips", tips).getJson());
            fragment.tipCount = tips;
        }
    }

}
