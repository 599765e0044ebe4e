/*
 * Base fragment that restores and saves its state through Icepick, keeps an AppLifecycleMonitor
 * for the context it is attached to, and hands out a shared main-thread Handler. Each overridden
 * method first asks PatchProxy whether a replacement is registered on baseRedirect. If one is, the
 * call is forwarded through accessDispatch and the normal body is skipped.
 */
package com.bytedance.frameworks.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bytedance.frameworks.app.context.AppLifecycleMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import icepick.Icepick;

public abstract class BaseFragment extends Fragment {
    /**
     * Static, so whatever is assigned here is consulted by every BaseFragment method on every
     * instance.
     */
    public static ChangeQuickRedirect baseRedirect;
    private AppLifecycleMonitor contextHelper;
    private volatile Handler mainHandler;

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{savedState}, this, baseRedirect, false, 2701, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedState}, this, baseRedirect, false, 2701, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedState);
        // Runs after super.onCreate, so Icepick-restored fields are set before a subclass's
        // onCreate continues past its super call; on a first creation the bundle is null and the
        // fields keep their defaults.
        Icepick.restoreInstanceState(this, savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, baseRedirect, false, 2702, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, baseRedirect, false, 2702, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onAttach(Context activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, baseRedirect, false, 2703, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, baseRedirect, false, 2703, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // The monitor is kept when the fragment re-attaches to the same context. It is rebuilt
        // only when there is none yet or the fragment is attached to a different context.
        if (this.contextHelper == null || this.contextHelper.getBaseContext() != activity) {
            this.contextHelper = new AppLifecycleMonitor(activity, this);
        }
    }

    public AppLifecycleMonitor getContextHelper() {
        return this.contextHelper;
    }

    /**
     * Returns one Handler per fragment, bound to the main looper, so runnables posted through it
     * run on the main thread whichever thread calls this.
     */
    public Handler getMainHandler() {
        if (PatchProxy.isSupport(new Object[0], this, baseRedirect, false, 2704, new Class[0], Handler.class)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], this, baseRedirect, false, 2704, new Class[0], Handler.class);
        }
        // Lazily created with double-checked locking.
        if (this.mainHandler == null) {
            synchronized (this) {
                if (this.mainHandler == null) {
                    // The volatile field makes this assignment visible to threads that skip the
                    // lock on the first null check.
                    this.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return this.mainHandler;
    }
}
