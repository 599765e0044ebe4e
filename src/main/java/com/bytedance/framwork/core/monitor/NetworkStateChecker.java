/*
 * Adapts monitoring to the NetworkChecker interface by delegating availability checks to
 * MonitorNetUtil.isNetworkAvailable with the given context, unless a Robust redirect is
 * registered. The stored MonitorManager is kept but not read by the check.
 */
package com.bytedance.framwork.core.monitor;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.checker.NetworkChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkStateChecker implements NetworkChecker {
  public static ChangeQuickRedirect quickRedirect;
  
  final MonitorManager monitor;
  
  NetworkStateChecker(MonitorManager monitor) {
    this.monitor = monitor;
  }
  
  @Override
  public boolean isNetworkAvailable(Context context) {
    return PatchProxy.isSupport(new Object[] { context }, this, quickRedirect, false, 4514, new Class[] { Context.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { context }, this, quickRedirect, false, 4514, new Class[] { Context.class }, boolean.class)).booleanValue() : MonitorNetUtil.isNetworkAvailable(context);
  }
}
