package com.ss.android.common.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.common.utility.collection.ObserverContainer;
import com.ss.android.common.util.ImmersedStatusBarHelper;

/**
 * Plain base screen (no presenter): status bar from getImmersedStatusBarConfig, lifecycle
 * monitors, view-state flags and the activity records.
 */
public class AbsActivity extends AppCompatActivity implements LifeCycleMonitorHost, ViewStateComponent, ViewHost {
    private final ObserverContainer<LifeCycleMonitor> monitors = new ObserverContainer<>();
    private ImmersedStatusBarHelper immersedStatusBarHelper;
    private boolean active;
    private boolean destroyed;

    public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        return new ImmersedStatusBarHelper.ImmersedStatusBarConfig().setFitsSystemWindows(true);
    }

    public ImmersedStatusBarHelper getImmersedStatusBarHelper() {
        return immersedStatusBarHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecorder.addActivity(this);
        AppHooks.createdActivityCount++;
        immersedStatusBarHelper = new ImmersedStatusBarHelper(this, getImmersedStatusBarConfig());
        immersedStatusBarHelper.setup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppHooks.startedActivityCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        for (LifeCycleMonitor m : monitors) m.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        for (LifeCycleMonitor m : monitors) m.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppHooks.startedActivityCount--;
        for (LifeCycleMonitor m : monitors) m.onStop();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        for (LifeCycleMonitor m : monitors) m.onDestroy();
        monitors.clear();
        ActivityRecorder.removeActivity(this);
        AppHooks.createdActivityCount--;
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
        return !destroyed && !isFinishing();
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
