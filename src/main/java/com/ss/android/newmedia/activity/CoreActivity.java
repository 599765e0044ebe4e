package com.ss.android.newmedia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens: an AppCompatActivity that keeps its open/close animation
 * type, knows whether it is still active and offers the hooks its subclasses override.
 */
public class CoreActivity extends AppCompatActivity implements com.ss.android.common.app.ViewHost {
    /** 0: default window animation; 1: no animation on finish (the screen animates itself). */
    protected int mActivityAnimType = 0;
    private boolean mActive;
    private boolean mDestroyed;
    private com.ss.android.common.util.ImmersedStatusBarHelper immersedStatusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersedStatusBarHelper = new com.ss.android.common.util.ImmersedStatusBarHelper(this, getImmersedStatusBarConfig());
        immersedStatusBarHelper.setup();
    }

    /** How this screen's status bar looks; subclasses override it. */
    public com.ss.android.common.util.ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        return new com.ss.android.common.util.ImmersedStatusBarHelper.ImmersedStatusBarConfig();
    }

    public com.ss.android.common.util.ImmersedStatusBarHelper getImmersedStatusBarHelper() {
        return immersedStatusBarHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
    }

    @Override
    protected void onPause() {
        mActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (mActivityAnimType == 1) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Hands the system's answer to the requests made through PermissionsManager (bucket 0 of the
     * request code, bits 8 to 15), as the app's other base screens do.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (((requestCode >> 8) & 0xFF) == 0) {
            com.ss.android.common.app.permission.PermissionsManager.getInstance().notifyPermissionsChange(this, permissions,
                    grantResults, showSelfPermissionDialog());
        }
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isViewValid() {
        return !isFinishing() && !mDestroyed;
    }

    /** Whether this screen explains refused permissions with its own dialog. */
    public boolean showSelfPermissionDialog() {
        return true;
    }

    /** Whether the app's init hooks run for this screen. */
    public boolean enableInitHook() {
        return true;
    }

    /** Whether page statistics are reported for this screen. */
    public boolean enableMobClick() {
        return true;
    }
}
