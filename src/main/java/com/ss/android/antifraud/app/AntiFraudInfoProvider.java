/*
 * Supplies the anti-fraud library, through the AntiFraudDepend interface, with the host app's
 * identity and logging hooks. App info and the aid come from the AppContext singleton, and the log
 * id and device id come from AppLog. Reported events go on to EventReporter. One lazily created
 * instance serves all callers, and each method that checks PatchProxy lets a set redirect replace
 * its body.
 */
package com.ss.android.antifraud.app;

import com.bytedance.common.antifraud.AntiFraudDepend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventReporter;

import org.json.JSONObject;

public class AntiFraudInfoProvider
  implements AntiFraudDepend
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile so that a thread which sees a non-null reference in getInstance's unlocked check also
   * sees a fully constructed object.
   */
  private static volatile AntiFraudInfoProvider instance;

  public static AntiFraudInfoProvider getInstance()
  {
    // When changeQuickRedirect routes this static method elsewhere, the redirected result is
    // returned and the singleton logic below is skipped.
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8690, new Class[0], AntiFraudInfoProvider.class))
      return (AntiFraudInfoProvider)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8690, new Class[0], AntiFraudInfoProvider.class);
    // Double-checked locking: the outer test avoids taking the class lock once the instance
    // exists, and the inner test stops two threads that both saw null from each building one.
    if (instance == null)
    {
      synchronized (AntiFraudInfoProvider.class)
      {
        if (instance == null)
          instance = new AntiFraudInfoProvider();
      }
    }
    return instance;
  }

  /**
   * Private, so getInstance is the only way to obtain an instance.
   */
  private AntiFraudInfoProvider()
  {
  }

  @Override
  public String getAppInfo()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8692, new Class[0], String.class))
      return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8692, new Class[0], String.class);
    return AppContext.getInstance().getAppInfo();
  }

  @Override
  public void reportEvent(String event, JSONObject params)
  {
    if (PatchProxy.isSupport(new Object[] { event, params }, this, changeQuickRedirect, false, 8691, new Class[] { String.class, JSONObject.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { event, params }, this, changeQuickRedirect, false, 8691, new Class[] { String.class, JSONObject.class }, Void.TYPE);
      return;
    }
    // The event name and parameters are passed on unchanged, with no checks made here.
    EventReporter.report(event, params);
  }

  @Override
  public int getAid()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8693, new Class[0], Integer.TYPE))
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8693, new Class[0], Integer.TYPE)).intValue();
    return AppContext.getInstance().getAid();
  }

  @Override
  public String getLogId()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8694, new Class[0], String.class))
      return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8694, new Class[0], String.class);
    return AppLog.getLogId();
  }

  @Override
  public String getDeviceId()
  {
    // The device id the app registered with AppLog; empty until registration, which holds the
    // upload back.
    return AppLog.getDeviceId();
  }
}
