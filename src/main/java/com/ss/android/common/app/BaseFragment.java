package com.ss.android.common.app;

import android.support.v4.app.Fragment;

import com.bytedance.common.utility.collection.ObserverContainer;

/** Base fragment: view-state flags and lifecycle monitors. */
public class BaseFragment extends Fragment implements LifeCycleMonitorHost, ViewStateComponent, ViewHost {
    private final ObserverContainer<LifeCycleMonitor> monitors = new ObserverContainer<>();
    private boolean viewValid;
    private boolean active;

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewValid = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        for (LifeCycleMonitor m : monitors) m.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        for (LifeCycleMonitor m : monitors) m.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        for (LifeCycleMonitor m : monitors) m.onStop();
    }

    @Override
    public void onDestroyView() {
        viewValid = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        viewValid = false;
        for (LifeCycleMonitor m : monitors) m.onDestroy();
        monitors.clear();
        super.onDestroy();
    }

    @Override
    public void registerLifeCycleMonitor(LifeCycleMonitor monitor) {
        monitors.add(monitor);
    }

    @Override
    public void unregisterLifeCycleMonitor(LifeCycleMonitor monitor) {
        monitors.remove(monitor);
    }

    @Override
    public boolean isViewValid() {
        return viewValid && isAdded();
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
