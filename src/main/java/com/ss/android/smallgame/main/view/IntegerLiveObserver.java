/*
 * LiveData Observer that casts each changed value to Integer and passes it to
 * SmallGameMainActivity.updateMessageDot; a value of another type throws ClassCastException here,
 * and null is passed on unchanged.
 */
package com.ss.android.smallgame.main.view;

import android.arch.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerLiveObserver implements Observer {
    public static ChangeQuickRedirect redirect;
    private final SmallGameMainActivity activity;

    IntegerLiveObserver(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, redirect, false, 21146, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, redirect, false, 21146, new Class[]{Object.class}, Void.TYPE);
        } else {
            this.activity.updateMessageDot((Integer) object);
        }
    }
}
