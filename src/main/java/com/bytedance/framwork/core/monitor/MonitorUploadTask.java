/*
 * Fetches monitor settings as a ThreadTask. For each URL in MonitorManager.settingUrls, it builds
 * a request with the manager's parameters and appends encrypt=close. Any response is parsed as
 * JSON and handed to handleResponseConfigs. Nothing is fetched while commonParams is null.
 */
package com.bytedance.framwork.core.monitor;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class MonitorUploadTask extends ThreadTask {
  public static ChangeQuickRedirect quickRedirect;
  
  final MonitorManager monitor;
  
  MonitorUploadTask(MonitorManager monitor) {
    this.monitor = monitor;
  }
  
  @Override
  public void run() {
    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 4513, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 4513, new Class[0], void.class);
      return;
    } 
    try {
      if (this.monitor.commonParams != null) {
        String[] urls = MonitorManager.settingUrls;
        // Try each settings URL in turn; stop after the first one that does not throw.
        for (String url : urls) {
          String builtUrl = this.monitor.buildUrl(url);
          String requestUrl = builtUrl + "&encrypt=close";
          try {
            byte[] response = MonitorNetUtil.request(requestUrl, null, this.monitor.encryptSwitch);
            if (response != null)
              this.monitor.handleResponseConfigs(new JSONObject(new String(response))); 
            return;
          } catch (Throwable throwable) {
            throwable.printStackTrace();
          } 
        } 
      } 
    } catch (Throwable throwable) {
      // Reached only by failures outside the per-URL try. It marks the configuration ready once
      // and flushes the events EventDispatcher has been holding.
      if (!MonitorManager.configReady) {
        MonitorManager.configReady = true;
        EventDispatcher.getInstance().flushPending();
      } 
      throwable.printStackTrace();
    } 
  }
}
