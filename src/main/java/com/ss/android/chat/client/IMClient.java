/*
 * Acts as a static facade over the decoupling framework's ServiceManager and ObserverManager for
 * the chat client. Services and observers are registered and removed under their interface class,
 * and lookups go through the same managers. Only getService first gives the IM SDK its chance to
 * set itself up, by loading a registrar class by name once. The other methods reach the managers
 * without that step. Every method first lets a PatchProxy redirect, when present, take the call.
 */
package com.ss.android.chat.client;

import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IMClient
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set after the first load attempt, whether it succeeded or not, so later getService calls skip
   * Class.forName.
   */
  private static boolean isIMServiceInited = false;

  private static void initIMService()
  {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13418, new Class[0], Void.TYPE))
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13418, new Class[0], Void.TYPE);
    else if (!isIMServiceInited)
    {
      // Load the IM SDK service class once; a failure is ignored.
      try
      {
        // Class.forName initializes the named class, so any effect comes from its static
        // initialization; the returned Class object is not used.
        Class.forName("com.ss.android.chat.sdk.im.ServiceRegistrar");
      }
      catch (Throwable ignored)
      {
      }
      // The flag is set even after a failed load, so a missing or broken registrar class is not
      // tried again.
      isIMServiceInited = true;
    }
  }

  /**
   * K extends T lets the compiler check that the observer implements the interface it is
   * registered under.
   */
  public static <T, K extends T> void registerObserver(Class<T> clazz, K observer)
  {
    if (PatchProxy.isSupport(new Object[] { clazz, observer }, null, changeQuickRedirect, true, 13422, new Class[] { Class.class, Object.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { clazz, observer }, null, changeQuickRedirect, true, 13422, new Class[] { Class.class, Object.class }, Void.TYPE);
      return;
    }
    ObserverManager.registerObserver(clazz, observer);
  }

  public static <T> void registerService(Class<T> clazz, T service)
  {
    if (PatchProxy.isSupport(new Object[] { clazz, service }, null, changeQuickRedirect, true, 13420, new Class[] { Class.class, Object.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { clazz, service }, null, changeQuickRedirect, true, 13420, new Class[] { Class.class, Object.class }, Void.TYPE);
      return;
    }
    ServiceManager.registerService(clazz, service);
  }

  public static <T> T getService(Class<T> clazz)
  {
    Object service;
    if (PatchProxy.isSupport(new Object[] { clazz }, null, changeQuickRedirect, true, 13419, new Class[] { Class.class }, Object.class))
      service = PatchProxy.accessDispatch(new Object[] { clazz }, null, changeQuickRedirect, true, 13419, new Class[] { Class.class }, Object.class);
    else
    {
      // Runs before the lookup so the registrar class is initialized before ServiceManager is
      // asked; calling registerService does not trigger that load.
      initIMService();
      service = ServiceManager.getService(clazz);
    }
    // The cast to T is unchecked, so a result of the wrong type fails only where the caller uses
    // it as T.
    return (T)service;
  }

  /**
   * Nothing is notified here; it only returns the notifier object that ObserverManager.getNotifier
   * gives for the class.
   */
  public static <T> T notifyObserves(Class<T> clazz)
  {
    if (PatchProxy.isSupport(new Object[] { clazz }, null, changeQuickRedirect, true, 13425, new Class[] { Class.class }, Object.class))
      return (T)PatchProxy.accessDispatch(new Object[] { clazz }, null, changeQuickRedirect, true, 13425, new Class[] { Class.class }, Object.class);
    return ObserverManager.getNotifier(clazz);
  }

  public static <T, K extends T> void unRegisterObserver(Class<T> clazz, K observer)
  {
    if (PatchProxy.isSupport(new Object[] { clazz, observer }, null, changeQuickRedirect, true, 13423, new Class[] { Class.class, Object.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { clazz, observer }, null, changeQuickRedirect, true, 13423, new Class[] { Class.class, Object.class }, Void.TYPE);
      return;
    }
    ObserverManager.unRegisterObserver(clazz, observer);
  }

  /**
   * Takes no class, so the observer is removed through ObserverManager.unRegister rather than
   * under one interface type.
   */
  public static <T, K extends T> void unRegisterObserver(K observer)
  {
    if (PatchProxy.isSupport(new Object[] { observer }, null, changeQuickRedirect, true, 13424, new Class[] { Object.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { observer }, null, changeQuickRedirect, true, 13424, new Class[] { Object.class }, Void.TYPE);
      return;
    }
    ObserverManager.unRegister(observer);
  }

  public static <T> void unRegisterService(Class<T> clazz, T service)
  {
    if (PatchProxy.isSupport(new Object[] { clazz, service }, null, changeQuickRedirect, true, 13421, new Class[] { Class.class, Object.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[] { clazz, service }, null, changeQuickRedirect, true, 13421, new Class[] { Class.class, Object.class }, Void.TYPE);
      return;
    }
    ServiceManager.unRegisterService(clazz, service);
  }
}
