/*
 * Bridges app data pushed through the frontier observer channel into the anti-fraud library.
 * Creating the single instance registers it with ObserverManager as a FrontierListener, so nothing
 * reaches it until getInstance has been called once. After that only handleAppData does work; the
 * lifecycle and persistence callbacks are empty.
 */
package com.ss.android.antifraud.app;

import android.content.SharedPreferences;

import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.FrontierListener;
import com.ss.android.common.app.AppContext;

import org.json.JSONObject;

public class AntiFraudManager
  implements FrontierListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile AntiFraudManager instance;

  /**
   * Registration sits in the constructor, so it runs once per instance, and getInstance's
   * double-checked locking keeps that to one instance.
   */
  private AntiFraudManager()
  {
    ObserverManager.registerObserver(FrontierListener.class, this);
  }

  public static AntiFraudManager getInstance()
  {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8688, new Class[0], AntiFraudManager.class))
      return (AntiFraudManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8688, new Class[0], AntiFraudManager.class);
    if (instance == null)
    {
      synchronized (AntiFraudManager.class)
      {
        if (instance == null)
          instance = new AntiFraudManager();
      }
    }
    return instance;
  }

  @Override
  public void loadData(SharedPreferences preferences)
  {
  }

  @Override
  public void saveData(SharedPreferences.Editor editor)
  {
  }

  @Override
  public void onAppDataUpdated(JSONObject data)
  {
  }

  @Override
  public void onStateChanged(boolean state)
  {
  }

  // Forwards the data to the anti-fraud module without consuming it.
  @Override
  public boolean handleAppData(JSONObject data)
  {
    if (PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, false, 8689, new Class[] { JSONObject.class }, Boolean.TYPE))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { data }, this, changeQuickRedirect, false, 8689, new Class[] { JSONObject.class }, Boolean.TYPE)).booleanValue();
    // The library's own AntiFraudManager, a different class with the same simple name, is fetched
    // with the app context on every call and handed the JSON as it arrived.
    com.bytedance.common.antifraud.AntiFraudManager.getInstance(AppContext.getInstance()).onAppDataReceived(data);
    return false;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onStop()
  {
  }

  @Override
  public void onRelease()
  {
  }
}
