/*
 * Abstract base activity that links a host screen to the shared AppData singleton and to network
 * monitoring, and defers startup work until after the first resume. onCreate builds the
 * NetworkStatusMonitor, registers a connectivity receiver and registers with AppData. onResume
 * posts a DelayInitRunnable to the WeakHandler2, and delayInit then runs once: it notifies feed
 * listeners, schedules the mobile request, starts the ShareActivityHelper and marks launch trace
 * points. onDestroy undoes those registrations and releases the helper.
 */
package com.ss.android.smallgame.main.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bytedance.article.activity.AbsActivity;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.app.setting.RedPacketFeature;
import com.ss.android.article.base.feature.feed.FeedHost;
import com.ss.android.article.base.feature.shareaction.ShareActivityHelper;
import com.ss.android.article.base.feature.user.account.RequestMobileTask;
import com.ss.android.common.listener.HostListenerRegistry;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.NetworkStatusMonitor;
import com.ss.android.newmedia.NetworkReadyHandler;
import com.ss.android.newmedia.download.addownload.AdDownloadEventStatusHandler;
import com.ss.android.perf.launch.LaunchTracer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseMainActivity<P extends Presenter> extends
        AbsActivity<P> implements WeakHandler2.HandlerCallback, FeedHost {
  public static ChangeQuickRedirect redirect;
    /**
     * Callbacks and posted runnables such as DelayInitRunnable and RequestMobileTask run through
     * this handler, with the activity as its message callback.
     */
    protected final Handler handler = new WeakHandler2(this);
  /**
   * Stays null until delayInit creates it, and is released and set back to null in onDestroy.
   */
  protected ShareActivityHelper loader;
    protected NetworkStatusMonitor netStatus;
    protected NetworkChangeReceiver networkReceiver;
    /**
     * Keeps delayInit to a single run per instance, although every onResume posts a new
     * DelayInitRunnable.
     */
    protected boolean delayInitDone;
    /**
     * delayInit notifies these listeners once, in the order they were added; a listener added
     * after delayInit has run is never notified by it.
     */
    protected List<FeedHostListener> feedListeners = new LinkedList<FeedHostListener>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 21017, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, 21017, new Class[]{Bundle.class}, Void.TYPE);
    } else {
      super.onCreate(savedInstanceState);
      // Must exist before onResume, onPause and delayInit, which use netStatus without a null
      // check.
      this.netStatus = new NetworkStatusMonitor(this);
      // The receiver registered here is unregistered in onDestroy.
      this.registerNetworkReceiver();
      AppData.getInstance().registerFeedHost(this);
      AppData.getInstance().onHostCreate();
      AppData.getInstance().attachContext(this);
      // AppData is added as a host listener here and removed again in onDestroy, before the
      // registry is released.
      HostListenerRegistry.get(this).addListener(AppData.getInstance());
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21018, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21018, new Class[0], Void.TYPE);
    } else {
      super.onResume();
      this.netStatus.resume();
      // Posting rather than calling directly runs delayInit after onResume returns; later resumes
      // post again, but delayInitDone turns those runs into no-ops.
      this.handler.post(new DelayInitRunnable(this));
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21019, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21019, new Class[0], Void.TYPE);
    } else {
      super.onPause();
      this.netStatus.pause();
    }
  }

    @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21020, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21020, new Class[0], Void.TYPE);
    } else {
      super.onDestroy();
      // The null checks let destruction proceed even when onCreate's own body never assigned these
      // fields, for example when a patch replaced it.
      if (this.netStatus != null) {
        this.netStatus.destroy();
      }

      if (this.networkReceiver != null) {
        this.unregisterReceiver(this.networkReceiver);
      }

      HostListenerRegistry.get(this).removeListener(AppData.getInstance());
      HostListenerRegistry.get(this).release();
      if (this.loader != null) {
        this.loader.release();
      }

      this.loader = null;
      // Status 2 here pairs with status 1, which delayInit sets.
      AdDownloadEventStatusHandler.getInstance().updateStatus(2L);
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void addListener(FeedHostListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, redirect, false, 21021, new Class[]{FeedHost.FeedHostListener.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, redirect, false, 21021, new Class[]{FeedHost.FeedHostListener.class}, Void.TYPE);
    } else {
      // Duplicates are allowed, so a listener added twice is notified twice; each removeListener
      // call removes only one occurrence.
      this.feedListeners.add(listener);
    }
  }

  @Override
  public void removeListener(FeedHostListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, redirect, false, 21022, new Class[]{FeedHost.FeedHostListener.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, redirect, false, 21022, new Class[]{FeedHost.FeedHostListener.class}, Void.TYPE);
    } else {
      this.feedListeners.remove(listener);
    }
  }

    @Override
  public void dismiss() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21023, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21023, new Class[0], Void.TYPE);
    } else {
      if (!this.isViewValid()) {
      }
    }
  }

  public void delayInit() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21024, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21024, new Class[0], Void.TYPE);
    } else if (!this.delayInitDone && !this.isFinishing() && !this.isDestroyed()) {
      delayInitDone = true;
      Iterator iterator = this.feedListeners.iterator();
      while (iterator.hasNext()) {
        FeedHostListener listener = (FeedHostListener) iterator.next();
        listener.onEvent();
      }

      LaunchTracer.mark("MainActivity#delayInitStart");
      // The delay is in seconds: a value of 3 posts RequestMobileTask after 3000 ms, and zero or a
      // negative value skips the request entirely.
      int requestMobileDelay = AppData.getInstance().getAppSettings().getRequestMobileDelay();
      if (requestMobileDelay > 0) {
        this.handler.postDelayed(new RequestMobileTask(), (long) requestMobileDelay * 1000L);
      }

      // NetworkReadyHandler is notified only if the network is already on at this moment.
      if (this.netStatus.isNetworkOn()) {
        NetworkReadyHandler.onNetworkReady();
      }

      this.loader = new ShareActivityHelper(this);
      this.loader.start();
      AppData.getInstance().onDelayInit();
      AdDownloadEventStatusHandler.getInstance().updateStatus(1L);
      LaunchTracer.mark("MainActivity#delayInitEnd");
      // mStatusActive comes from AbsActivity; when it is true, AppData is told that the host is
      // active.
      if (this.mStatusActive) {
        this.refresh();
      }

      // The flag is logged as a string, "1" when red packets are enabled and "0" otherwise.
      EventLogger.log("redpacket_flag", "redpacket_enable", String.valueOf(RedPacketFeature.getInstance().isRedPacketEnabled() ? 1 : 0));
      LaunchTracer.mark("MainActivity#afterFeedShowOnResumed");
    }
  }

  private void refresh() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21025, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21025, new Class[0], Void.TYPE);
    } else {
      AppData.getInstance().onHostActive(this);
    }
  }

  @Override
  public void handleMsg(Message msg) {
    if (PatchProxy.isSupport(new Object[]{msg}, this, redirect, false, 21026, new Class[]{Message.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{msg}, this, redirect, false, 21026, new Class[]{Message.class}, Void.TYPE);
    } else {
      if (!this.isViewValid()) {
      }
    }
  }

  private void registerNetworkReceiver() {
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21027, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21027, new Class[0], Void.TYPE);
    } else {
      // An existing receiver is reused, but it is registered again on every call.
      if (this.networkReceiver == null) {
        this.networkReceiver = new NetworkChangeReceiver();
      }

      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.registerReceiver(this.networkReceiver, intentFilter);
    }
  }

  /**
   * Non-static inner class, so each instance reads the enclosing activity's netStatus.
   */
  private class NetworkChangeReceiver extends BroadcastReceiver {
      public static ChangeQuickRedirect redirect;

    @Override
    public void onReceive(Context context, Intent intent) {
      if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirect, false, 21029, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirect, false, 21029, new Class[]{Context.class, Intent.class}, Void.TYPE);
      } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && BaseMainActivity.this.netStatus.getNetworkType() != NetworkUtils.NetworkType.NONE) {
      }
    }
  }
}
