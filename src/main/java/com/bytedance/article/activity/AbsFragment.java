/*
 * Base MVP fragment that keeps three lifecycle flags and relays lifecycle callbacks to registered
 * LifeCycleMonitor objects. resumed backs isActive, viewCreated backs isViewValid, and destroyed
 * is set in onDestroy; onCreate resets all three to false. Monitors are notified on resume, pause,
 * stop and destroy after the matching super call, skipping null entries, and the set is emptied
 * after the destroy notification. Methods guarded by PatchProxy.isSupport hand the call to
 * PatchProxy.accessDispatch and skip their own body when it reports support.
 */
package com.bytedance.article.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.bytedance.common.utility.collection.ObserverContainer;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.LifeCycleMonitor;
import com.ss.android.common.app.LifeCycleMonitorHost;
import com.ss.android.common.app.ViewStateComponent;
import com.ss.android.common.app.permission.PermissionsManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsFragment<P extends Presenter> extends BaseMvpFragment<P> implements LifeCycleMonitorHost, ViewStateComponent {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True from onResume until onPause or onStop, both of which clear it.
     */
    protected boolean resumed;
    /**
     * True from onViewCreated until onDestroyView or onDestroy, both of which clear it.
     */
    protected boolean viewCreated;
    /**
     * Set in onDestroy and reset in onCreate; nothing in this class reads it.
     */
    protected boolean destroyed;

    /**
     * Filled by registerLifeCycleMonitor and emptied only after onDestroy has notified every
     * entry.
     */
    private ObserverContainer<LifeCycleMonitor> monitors = new ObserverContainer<>();
    @Override
    public void registerLifeCycleMonitor(LifeCycleMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, 92, new Class[]{LifeCycleMonitor.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, 92, new Class[]{LifeCycleMonitor.class}, void.class);
        } else {
            monitors.add(monitor);
        }
    }

    /**
     * Unlike registration, removal has no PatchProxy check and acts on the container directly.
     */
    @Override
    public void unregisterLifeCycleMonitor(LifeCycleMonitor monitor) {
        monitors.remove(monitor);
    }

    private Map<String, String> eventParams = new HashMap<String, String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 94, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 94, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        // The flags are reset after super.onCreate, so a fragment created again after destruction
        // starts with all three false.
        resumed = false;
        viewCreated = false;
        destroyed = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 95, new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 95, new Class[]{View.class, Bundle.class}, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 96, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 96, new Class[]{Bundle.class}, void.class);
            return;
        }
        // Unlike the activity, the flag is written before super.onSaveInstanceState, and a null
        // bundle is skipped.
        if (outState != null) {
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], void.class);
            return;
        }
        super.onResume();
        resumed = true;


        if (!monitors.isEmpty()) {
            for (LifeCycleMonitor monitor : monitors) {
                if (monitor != null) {
                    monitor.onResume();
                }
            }
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], void.class);
            return;
        }
        super.onPause();
        resumed = false;

        if (!monitors.isEmpty()) {
            for (LifeCycleMonitor monitor : monitors) {
                if (monitor != null) {
                    monitor.onPause();
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 99, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 99, new Class[0], void.class);
            return;
        }
        super.onStop();
        // Cleared here as well as in onPause, so isActive is false once either has run.
        resumed = false;
        if (!monitors.isEmpty()) {
            for (LifeCycleMonitor monitor : monitors) {
                if (monitor != null) {
                    monitor.onStop();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], void.class);
            return;
        }
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 101, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 101, new Class[0], void.class);
            return;
        }
        super.onDestroy();
        // viewCreated is cleared again even when onDestroyView already did so, so isViewValid is
        // false after either callback.
        viewCreated = false;
        destroyed = true;

        if (!monitors.isEmpty()) {
            for (LifeCycleMonitor monitor : monitors) {
                if (monitor != null) {
                    monitor.onDestroy();
                }
            }
            // Runs only when there were monitors, and only after each of them has received
            // onDestroy.
            monitors.clear();
        }
    }

    @Override
    public boolean isActive() {
        return resumed;
    }

    @Override
    public boolean isViewValid() {
        return viewCreated;
    }

    /**
     * Called when the Fragment visibility state changes.
     *
     * @param isVisibleToUser True if this Fragment is visible to the user, Otherwise false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // PatchProxy receives the boolean boxed as a Byte, 1 for true and 0 for false, while the
        // declared parameter type stays boolean.class.
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104, new Class[]{boolean.class}, void.class);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permission, grantResults}, this, changeQuickRedirect, false, 105, new Class[]{int.class, String[].class, int[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permission, grantResults}, this, changeQuickRedirect, false, 105, new Class[]{int.class, String[].class, int[].class}, void.class);
        } else {
            // Every request code is forwarded with the host activity and false for the last
            // argument; there is no bucket check as in AbsActivity, and
            // super.onRequestPermissionsResult is not called.
            PermissionsManager.getInstance().notifyPermissionsChange(getActivity(), permission, grantResults, false);
        }
    }
}
