package com.bytedance.framwork.core.monitor;

import android.content.Context;

import com.bytedance.article.common.logpool.AdLogSink;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Runnable that hands the context and JSON payload to AdLogSink.init when run, so the caller
 * chooses which thread does the logging.
 */
public final class ContextJsonTask implements Runnable {
  public static ChangeQuickRedirect quickRedirect;
  
  final Context context;
  
  final JSONObject json;
  
  ContextJsonTask(Context context, JSONObject json) {
    this.context = context;
    this.json = json;
  }
  
  @Override
  public void run() {
    // When a Robust hot patch is installed for this method, the patched version runs instead and
    // the normal path is skipped.
    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 4512, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 4512, new Class[0], void.class);
      return;
    } 
    AdLogSink.init(this.context, this.json);
  }
}
