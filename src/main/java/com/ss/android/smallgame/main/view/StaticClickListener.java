/*
 * Stateless click listener shared as the single INSTANCE, since the private constructor allows no
 * other instances. Each click goes to the static SmallGameMainActivity.onNoopClick, unless a patch
 * under id 21151 handles it.
 */
package com.ss.android.smallgame.main.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StaticClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    static final View.OnClickListener INSTANCE = new StaticClickListener();

    private StaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 21151, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 21151, new Class[]{View.class}, Void.TYPE);
        } else {
            SmallGameMainActivity.onNoopClick(view);
        }
    }
}
