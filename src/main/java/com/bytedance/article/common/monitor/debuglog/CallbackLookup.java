/*
 * Process-wide registry that maps an upload type string to its DebugLogCallback, backed by a
 * static ConcurrentHashMap. Callers register once and later look the callback up by the same key,
 * as DebugLogUploadTask does with debug_log.
 */
package com.bytedance.article.common.monitor.debuglog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public class CallbackLookup {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static ConcurrentHashMap<String, DebugLogCallback> callbacks = new ConcurrentHashMap<String, DebugLogCallback>();

  /**
   * Registers callback for type. The first registration for a type wins. Throws
   * IllegalArgumentException for a null or empty type or a null callback.
   */
  public static void register(String type, DebugLogCallback callback)
    throws IllegalArgumentException
  {
    if (PatchProxy.isSupport(new Object[] { type, callback }, null, changeQuickRedirect, true, 371, new Class[] { String.class, DebugLogCallback.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { type, callback }, null, changeQuickRedirect, true, 371, new Class[] { String.class, DebugLogCallback.class }, Void.TYPE);
      return;
    }

    if ((TextUtils.isEmpty(type)) || (callback == null)) {
      throw new IllegalArgumentException("type not be null or callback not be null");
    }
    callbacks.putIfAbsent(type, callback);
  }

  /**
   * Returns null when nothing is registered for type, so callers must check the result; only a
   * null or empty type throws.
   */
  public static DebugLogCallback findCallback(String type)
    throws IllegalArgumentException
  {
    if (PatchProxy.isSupport(new Object[] { type }, null, changeQuickRedirect, true, 373, new Class[] { String.class }, DebugLogCallback.class)) {
      return (DebugLogCallback)PatchProxy.accessDispatch(new Object[] { type }, null, changeQuickRedirect, true, 373, new Class[] { String.class }, DebugLogCallback.class);
    }

    if (TextUtils.isEmpty(type)) {
      throw new IllegalArgumentException("type must not be null");
    }
    return callbacks.get(type);
  }
}
