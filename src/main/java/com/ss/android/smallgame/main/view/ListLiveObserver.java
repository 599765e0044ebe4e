/*
 * LiveData Observer that passes each new value, cast to a raw List, to
 * SmallGameMainActivity.onConversationsChanged. A non-List value throws ClassCastException, null
 * is forwarded as null, and element types are not checked here.
 */
package com.ss.android.smallgame.main.view;

import android.arch.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListLiveObserver implements Observer {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    ListLiveObserver(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, redirect, false, 21147, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, redirect, false, 21147, new Class[]{Object.class}, Void.TYPE);
        } else {
            this.activity.onConversationsChanged((List) object);
        }
    }
}
