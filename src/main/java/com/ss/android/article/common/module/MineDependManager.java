/*
 * Forwards MineDepend calls to an implementation found at run time by class name, so this package
 * needs no compile-time link to it. getInstance returns one shared manager from
 * MineDependManagerFactory. Each onStateChanged first calls loadAdapter, which tries the
 * reflection until an adapter is stored, then passes the flag on. If the class is absent, fails to
 * construct, or does not implement MineDepend, the call is dropped and the next call tries again.
 */
package com.ss.android.article.common.module;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

/**
 * 我的模块依赖的代理
 */
public class MineDependManager implements MineDepend {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MineDependManager.class.getSimpleName();
    private MineDepend mMineDependAdapter;
    private static Singleton<MineDependManager> sInstance = new MineDependManagerFactory();

    public static MineDependManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12776, new Class[0], MineDependManager.class)) {
            return (MineDependManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12776, new Class[0], MineDependManager.class);
        }
        return sInstance.get();
    }

    private void loadAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12777, new Class[0], Void.TYPE);
        } else if (this.mMineDependAdapter == null && !TextUtils.isEmpty("com.ss.android.mine.MineDependAdapter")) {
            try {
                // newInstance needs an accessible no-argument constructor. Any Throwable, from a
                // missing class to a linkage error, is caught and logged.
                Object adapter = Class.forName("com.ss.android.mine.MineDependAdapter").newInstance();
                if (adapter instanceof MineDepend) {
                    this.mMineDependAdapter = (MineDepend) adapter;
                }
            } catch (Throwable e) {
                Logger.log("module", "load " + TAG + " exception: " + e);
            }
        }
    }

    @Override
    public void onStateChanged(boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the dispatcher, while
        // the Class array names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12778, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12778, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        loadAdapter();
        if (this.mMineDependAdapter != null) {
            this.mMineDependAdapter.onStateChanged(z);
        }
    }
}
