/*
 * Base activity that adds shared lifecycle behaviour on top of the presenter activity. In onCreate
 * it sets up the immersed status bar, assigns a per-instance recorder key, runs the optional init
 * hook, registers for the local exit-app broadcast, records itself and plays the enter animation.
 * Later callbacks keep the static started and created activity counts in AppHooks up to date,
 * forward to the optional AppHooks hooks and EventLogger, and fan out to registered
 * LifeCycleMonitor objects. The started count is shared by all instances, so onStart and onStop
 * must stay paired for foreground and background switches to be detected. Methods guarded by
 * PatchProxy.isSupport hand the call to PatchProxy.accessDispatch and skip their own body when it
 * reports support.
 */
package com.bytedance.article.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.bytedance.article.common.monitor.AppStartTracker;
import com.bytedance.common.utility.collection.ObserverContainer;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.ui.BasePresenterActivity;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ad.IsSplash;
import com.ss.android.common.app.ActivityRecorder;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.app.LifeCycleMonitor;
import com.ss.android.common.app.LifeCycleMonitorHost;
import com.ss.android.common.app.ViewStateComponent;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.app.permission.request.PermissionRequester;
import com.ss.android.common.app.permission.result.PermissionResultHandler;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.newmedia.settings.ActivityLeakFixer;
import com.ss.android.newmedia.settings.ActivityTransitionHelper;

import java.util.Map;

/**
 * 基础Activity（包含presenter的）
 */
public abstract class AbsActivity<P extends Presenter> extends BasePresenterActivity<P>
  implements ActivityRecorder.RecorderKeyHolder, LifeCycleMonitorHost, ViewStateComponent, PermissionRequester,
  PermissionResultHandler {
  /**
   * Intent extra read in onCreate; when it is true, both the enter animation in onCreate and the
   * exit animation in finish are skipped.
   */
  public static final String OVERRIDE_ACTIVITY_TRANS = "delay_override_activity_trans";
  /**
   * Local broadcast action. Each AbsActivity listens for it from onCreate until onDestroy and
   * finishes itself through ExitAppReceiver when it arrives.
   */
  public static final String ACTION_EXIT_APP         = "com.ss.android.common.app.action.exit_app";
  public static ChangeQuickRedirect changeQuickRedirect;
  // 动画特效类型
  protected int     mActivityAnimType    = 0;
  /**
   * Set from the OVERRIDE_ACTIVITY_TRANS extra in onCreate, then read again by finish.
   */
  protected boolean mIsOverrideAnimation = false;
  // Activity当前状态是否为处于可见状态
  protected boolean mStatusActive    = false;
  /**
   * Set once super.onDestroy has returned. It backs isViewValid, and it backs isDestroyed below
   * API 17 or when the platform call throws.
   */
  protected boolean mStatusDestroyed = false;
  /**
   * 为了便于打开多个相同类型的Activity，对其进行编号，mKey可以保存到Bundle中
   */
  private   String                              mKey;
  /**
   * Monitors notified on resume, pause, stop and destroy; null entries are skipped, and the
   * container is emptied after the destroy notification.
   */
  private   ObserverContainer<LifeCycleMonitor> mMonitors              = new ObserverContainer<LifeCycleMonitor>();
  /**
   * Created in onCreate and unregistered at the start of onDestroy.
   */
  private   BroadcastReceiver                   mExitAppReceiver;
  private   ImmersedStatusBarHelper             mImmersedStatusBarHelper;
  private static final String KEY                    = "abs_Activity_Key";
  private   boolean                             mDisableOptimizeViewHierarchy;

  public ImmersedStatusBarHelper getImmersedStatusBarHelper() {
    return mImmersedStatusBarHelper;
  }

  /**
   * Default config with fitsSystemWindows enabled. onCreate calls it before super.onCreate, so an
   * override must not depend on state that a subclass sets up after its own call to
   * super.onCreate.
   */
  public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 75, new Class[0],
      ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
      return (ImmersedStatusBarHelper.ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[0], this,
        changeQuickRedirect, false, 75, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
    }
    return new ImmersedStatusBarHelper.ImmersedStatusBarConfig().setFitsSystemWindows(true);
  }

  public void requestDisableOptimizeViewHierarchy() {
    this.mDisableOptimizeViewHierarchy = true;
  }

  /**
   * A registered monitor is called from onResume, onPause, onStop and onDestroy, and it is dropped
   * once onDestroy has notified it.
   */
  @Override
  public void registerLifeCycleMonitor(LifeCycleMonitor monitor) {
    if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, 76,
      new Class[]{LifeCycleMonitor.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, 76, new Class[]{
        LifeCycleMonitor.class}, void.class);
      return;
    }
    mMonitors.add(monitor);
  }

  public void unregisterLifeCycleMonitor(LifeCycleMonitor monitor) {
    if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, 77,
      new Class[]{LifeCycleMonitor.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, 77, new Class[]{
        LifeCycleMonitor.class}, void.class);
      return;
    }
    mMonitors.remove(monitor);
  }

  /**
   * A subclass returns false to stop EventLogger.onResume and EventLogger.onPause being called for
   * this activity.
   */
  public boolean enableMobClick() {
    return true;
  }

  public boolean enableInitHook() {
    return true;
  }

  /**
   * Null before onCreate. After that it holds either the key restored from the saved bundle or a
   * newly generated one.
   */
  @Override
  public String getRecorderKey() {
    return mKey;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 78,
      new Class[]{Bundle.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 78,
        new Class[]{Bundle.class}, void.class);
      return;
    }
    mImmersedStatusBarHelper = new ImmersedStatusBarHelper(this, this.getImmersedStatusBarConfig());
    mImmersedStatusBarHelper.setup();
    super.onCreate(savedInstanceState);
    // A last time of 0 means there is nothing to check. Otherwise the start time survives only if
    // the mark is at most 3000 ms old: a mark 1200 ms old keeps it, while one 4500 ms old resets
    // it to 0. The last time is cleared in both cases, and onResume reports onAppStartResume only
    // while the start time is still above 0.
    if (AppStartTracker.getLastTime() > 0) {
      // 距上次记录超过3秒时清除启动时间
      if (System.currentTimeMillis() - AppStartTracker.getLastTime() > 3000) {
        AppStartTracker.setStartTime(0);
      }
      AppStartTracker.setLastTime(0);
    }
    // A recreated activity keeps the key it saved under KEY, and only a fresh launch generates a
    // new one.
    if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
      mKey = savedInstanceState.getString(KEY);
    } else {
      mKey = ActivityRecorder.generateKey(this);
    }
    AppHooks.InitHook hook = AppHooks.getInitHook();
    if (hook != null && this.enableInitHook()) {
      hook.init(this);
    }
    mExitAppReceiver = new ExitAppReceiver(this);
    LocalBroadcastManager.getInstance(this).registerReceiver(mExitAppReceiver, new IntentFilter(ACTION_EXIT_APP));

    // The key is assigned above, before the activity is added to the recorder.
    ActivityRecorder.addActivity(this);
    // This calls the overridden getIntent, so the extra is read from the intent after SchemeRouter
    // has processed it.
    mIsOverrideAnimation = this.getIntent().getBooleanExtra(OVERRIDE_ACTIVITY_TRANS, false);
    if (!mIsOverrideAnimation) {
      ActivityTransitionHelper.applyEnterAnim(this, mActivityAnimType);
    }
    // Paired with the decrement at the end of onDestroy.
    AppHooks.createdActivityCount++;
  }

  /**
   * The exit animation is applied right after super.finish unless the launching intent set
   * OVERRIDE_ACTIVITY_TRANS.
   */
  @Override public void finish() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 79, new Class[0], void.class);
      return;
    }
    super.finish();
    if (!mIsOverrideAnimation) {
      ActivityTransitionHelper.applyExitAnim(this, mActivityAnimType);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 80,
      new Class[]{Bundle.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 80,
        new Class[]{Bundle.class}, void.class);
      return;
    }
    super.onSaveInstanceState(outState);
    // Writes mKey under KEY so that a recreated instance keeps its recorder key; a null bundle is
    // skipped after super has run.
    if (outState != null) {
      outState.putString(KEY, mKey);
      outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
    }

  }

  /**
   * Runs the stored intent through SchemeRouter when it is not yet marked processed, then stores
   * the result with setIntent so later calls return it. Every getIntent call in this class,
   * including those in onCreate and onStart, takes this path.
   */
  @Override public Intent getIntent() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], Intent.class)) {
      return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 81, new Class[0],
        Intent.class);
    }
    Intent i = super.getIntent();
    if (!SchemeRouter.isProcessed(i)) {
      i = SchemeRouter.processIntent(i);
      this.setIntent(i);
    }
    return i;
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82,
      new Class[]{Bundle.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82,
        new Class[]{Bundle.class}, void.class);
      return;
    }
    super.onRestoreInstanceState(savedInstanceState);
    // A bundle without KEY leaves the key that onCreate chose.
    if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
      mKey = savedInstanceState.getString(KEY);
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], void.class);
      return;
    }
    super.onResume();
    mStatusActive = true;
    if (this.enableMobClick()) {
      EventLogger.onResume(this);
    }
    AppHooks.LogHook loghook = AppHooks.getLogHook();
    // Reported only while a start time is still set after onCreate's 3000 ms check.
    if (loghook != null && AppStartTracker.getStartTime() > 0) {
      loghook.onAppStartResume();
    }
    AppHooks.ActivityLifeCycleHook activitylifecyclehook = AppHooks.getActivityLifeCycleHook();
    if (activitylifecyclehook != null) {
      activitylifecyclehook.onActivityResume(this);
    }
    if (!mMonitors.isEmpty()) {
      for (LifeCycleMonitor monitor : mMonitors) {
        if (monitor != null) {
          monitor.onResume();
        }
      }
    }
  }

  @Override
  public void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 84, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 84, new Class[0], void.class);
      return;
    }
    super.onStart();
    // The count is shared by all AbsActivity instances, so 0 means nothing was started and this
    // start is a switch to foreground. Going from 0 to 1 calls onAppBackgroundSwitch(false, ...),
    // while a second start with the count at 1 calls nothing.
    if (AppHooks.startedActivityCount == 0) {
      AppHooks.AppBackgroundHook hook = AppHooks.getAppBackgroundHook();
      if (hook != null) {
        Intent intent = this.getIntent();
        // True only when an intent exists and it has from_notification or quick_launch set to
        // true, or when the activity class carries the IsSplash annotation.
        boolean showAdIfNeed =
          intent != null && (intent.getBooleanExtra("from_notification", false) || this.getClass()
            .getAnnotation(IsSplash.class) != null || intent.getBooleanExtra("quick_launch", false));
        hook.onAppBackgroundSwitch(false, showAdIfNeed);
      }
    }
    AppHooks.startedActivityCount += 1;
  }

  @Override
  public void onStop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 85, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 85, new Class[0], void.class);
      return;
    }
    super.onStop();
    // The count is decremented first, so the last stop sees 0 and reports the switch to background
    // with showAdIfNeed false.
    AppHooks.startedActivityCount -= 1;
    if (AppHooks.startedActivityCount == 0) {
      AppHooks.AppBackgroundHook hook = AppHooks.getAppBackgroundHook();
      if (hook != null) {
        hook.onAppBackgroundSwitch(true, false);
      }
    }
    mStatusActive = false;
    if (!mMonitors.isEmpty()) {
      for (LifeCycleMonitor monitor : mMonitors) {
        if (monitor != null) {
          monitor.onStop();
        }
      }
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], void.class);
      return;
    }
    super.onPause();
    mStatusActive = false;
    if (this.enableMobClick()) {
      EventLogger.onPause(this);
    }
    AppHooks.ActivityLifeCycleHook hook = AppHooks.getActivityLifeCycleHook();
    if (hook != null) {
      hook.onActivityPause(this);
    }
    if (!mMonitors.isEmpty()) {
      for (LifeCycleMonitor monitor : mMonitors) {
        if (monitor != null) {
          monitor.onPause();
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87, new Class[0], void.class);
      return;
    }
    // Unregistered before super.onDestroy, matching the registration in onCreate.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mExitAppReceiver);
    super.onDestroy();
    ActivityLeakFixer.fix(this);
    mStatusDestroyed = true;
    if (!mMonitors.isEmpty()) {
      for (LifeCycleMonitor monitor : mMonitors) {
        if (monitor != null) {
          monitor.onDestroy();
        }
      }
      // Cleared only inside the non-empty branch, after every monitor has been told of the
      // destroy.
      mMonitors.clear();
    }
    ActivityRecorder.removeActivity(this);
    AppHooks.createdActivityCount--;
  }

  /**
   * The default has no extra context and returns null, so a caller must handle null.
   */
  public Map<String, String> getEnterEventContext() {
    return null;
  }

  public Map<String, String> getLeaveEventContext() {
    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 88,
      new Class[]{int.class, int.class, Intent.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
        88, new Class[]{int.class, int.class, Intent.class}, void.class);
      return;
    }
    // When the result hook exists and returns true, the result counts as consumed and
    // super.onActivityResult is not called.
    AppHooks.ActivityResultHook hook = AppHooks.getActivityResultHook();
    if (hook != null && hook.onActivityResult(this, requestCode, resultCode, data)) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * True between onResume and the next onPause or onStop.
   */
  @Override
  public boolean isActive() {
    return mStatusActive;
  }

  @Override
  public boolean isViewValid() {
    return !mStatusDestroyed;
  }

  @Override
  public boolean isDestroyed() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 89, new Class[0], boolean.class)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 89,
        new Class[0], boolean.class);
    }
    // Activity.isDestroyed is available from JELLY_BEAN_MR1. Below that level, and whenever the
    // platform call throws, the flag set in onDestroy is used instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return mStatusDestroyed;
    } else {
      try {
        return super.isDestroyed();
      } catch (Throwable t) {
        return mStatusDestroyed;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission,
                                         @NonNull int[] grantResults) {
    if (PatchProxy.isSupport(new Object[]{requestCode, permission, grantResults}, this, changeQuickRedirect,
      false, 90, new Class[]{int.class, String[].class, int[].class},
      void.class)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, permission, grantResults}, this, changeQuickRedirect,
        false, 90, new Class[]{int.class, String[].class, int[].class}, void.class);
    } else {
      super.onRequestPermissionsResult(requestCode, permission, grantResults);
      // Bits 8 to 15 of the request code form a bucket, and only bucket 0 is sent to
      // PermissionsManager. For example, 0x0005 gives bucket 0 and is forwarded, while 0x0105
      // gives bucket 1 and reaches only super.
      int bucket = (requestCode >> 8) & 0xFF;
      if (bucket == 0) {
        PermissionsManager.getInstance().notifyPermissionsChange(this, permission, grantResults,
          showSelfPermissionDialog());
      }
    }
  }

  /**
   * Passed as the last argument to notifyPermissionsChange; a subclass may return false.
   * AbsFragment passes false every time.
   */
  public boolean showSelfPermissionDialog() {
    return true;
  }
}
