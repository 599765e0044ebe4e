/*
 * Launch screen that records launch timing around its lifecycle and then hands off to the
 * small-game main screen. onCreate, onResume and onStop each surround the matching super call with
 * LaunchMonitor marks, and onCreate may first prepare settings and data on AppContext.
 * getMainIntent builds the intent that leads to SmallGameMainActivity, carrying the default
 * category and tab from the tab config. Every overridden method except isSplashEnabled first lets
 * PatchProxy run a patched version and returns right after it.
 */
package com.ss.android.article.lite.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.ttstat.LaunchMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.splash.BaseSplashActivity;
import com.ss.android.common.ad.IsSplash;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.perf.LaunchTracer;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;
import com.tt.miniapp.R;

@IsSplash
public class SplashActivity extends BaseSplashActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Intent overrideIntent = null;

    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.isSupport(new Object[]{savedInstance}, this, changeQuickRedirect, false, 13285, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstance}, this, changeQuickRedirect, false, 13285, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        if (!isTaskRoot()) {
            finish();
        }
        // The start marks are taken before super.onCreate and the end marks after it, so the
        // measured span includes the base class setup.
        LaunchMonitor.onSplashCreateStart(this);
        LaunchTracer.INSTANCE.mark("SplashActivity#onCreateStart");
        // When shouldPrepareOnSplash is true, settings and then data are prepared before
        // super.onCreate runs, so both are in place by the time the base splash logic starts.
        if (AppContext.shouldPrepareOnSplash()) {
            AppContext.getInstance().prepareSettings();
            AppContext.getInstance().prepareData();
        }
        super.onCreate(savedInstance);
        LaunchTracer.INSTANCE.mark("SplashActivity#onCreateEnd");
        LaunchMonitor.onSplashCreateEnd(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13286, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13286, new Class[0], Void.TYPE);
            return;
        }
        LaunchMonitor.onSplashResumeStart(this);
        super.onResume();
        LaunchMonitor.onSplashResumeEnd(this);
    }

    @Override
    public boolean isSplashEnabled() {
        return true;
    }

    @Override
    public Intent getMainIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13287, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13287, new Class[0], Intent.class);
        } else if (overrideIntent != null) {
            return overrideIntent;
        } else {
            Intent intent = new Intent(this, SmallGameMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("bundle_from_splash", true);
            // Category and tab are read from the tab config when the intent is built, so the main
            // screen opens on the defaults current at that moment.
            intent.putExtra("category", AppContext.getInstance().getTabConfig().getDefaultCategory());
            intent.putExtra("tab", AppContext.getInstance().getTabConfig().getDefaultTab());
            // CLEAR_TOP and SINGLE_TOP are added only on Lollipop (API 21) and later. Older
            // versions get CLEAR_TASK alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            return intent;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13288, new Class[0], Void.TYPE);
            return;
        }
        // Only an end mark is taken here, after super.onStop, whereas create and resume are marked
        // on both sides.
        super.onStop();
        LaunchMonitor.onSplashStop(this);
    }

    @Override
    public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13289, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
            return (ImmersedStatusBarHelper.ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13289, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
        } else {
            // Gives a transparent status bar with no system-window fitting and no automatic or
            // light status-bar icons, so the splash content draws under the status bar.
            return new ImmersedStatusBarHelper.ImmersedStatusBarConfig().setStatusBarColor(R.color.transparent).setFitsSystemWindows(false).setAutoLight(false).setLightStatusBar(false);
        }
    }
}
