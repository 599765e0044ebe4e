/*
 * Decides from a settings JSON whether to upload debug logs now and, if so, runs the upload on a
 * background executor. submitDebugLog checks the submit flag, the network, the upload type and a
 * ten-minute throttle kept in a static per-type state map, then queues a DebugLogUploadTask. That
 * task calls back into uploadAndDelete. uploadAndDelete reads each file line by line, sends the
 * lines in JSON batches with a cached device header, and deletes the file afterwards.
 */
package com.bytedance.article.common.monitor.debuglog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.core.guard.GuardRegistry;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.bytedance.framwork.core.util.UrlFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugSettingsHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Static, so the throttle time and the uploading flag are shared by every handler instance in
   * the process.
   */
  private static final ConcurrentHashMap<String, DeviceInfoProvider> cache = new ConcurrentHashMap<String, DeviceInfoProvider>();
  private Context appContext;
  /**
   * Device info fetched on the first batch that carries data and reused afterwards; volatile so
   * that writes from one upload thread are seen by another.
   */
  private volatile JSONObject cachedHeader;

  public DebugSettingsHandler(Context context) {
    if (context != null) {
      appContext = context.getApplicationContext();
    }
  }

  /**
   * Does nothing for null or empty settings, or when should_submit_debugreal is absent or 0.
   * Otherwise it requires a network connection, Wi-Fi unless wifi_only turns that off, and
   * debug_log in upload_type when that list is given.
   */
  public void submitDebugLog(JSONObject settings)
  {
    if (PatchProxy.isSupport(new Object[] { settings }, this, changeQuickRedirect, false, 365, new Class[] { JSONObject.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { settings }, this, changeQuickRedirect, false, 365, new Class[] { JSONObject.class }, Void.TYPE);
    } else if ((settings != null) && (settings.length() > 0)) {
      if (settings.optInt("should_submit_debugreal", 0) != 0) {
        // wifi_only is read both as a boolean and as an int. Wi-Fi is required only when both
        // readings say so, and both default to Wi-Fi only.
        boolean wifiOnly = settings.optBoolean("wifi_only", true);
        int wifiOnlyFlag = settings.optInt("wifi_only", 1);
        if (((wifiOnly) && (wifiOnlyFlag == 1)) && (!MonitorNetUtil.isWifiConnected(this.appContext))) {
          return;
        }

        if (!MonitorNetUtil.isNetworkAvailable(this.appContext)) {
          return;
        }

        // A null list means no restriction; a returned list must name debug_log.
        List uploadType = UrlFilter.parseCommaSeparatedList(settings, "upload_type");
        if ((uploadType != null) && (!uploadType.contains("debug_log")))
          return;
        long systemTime = System.currentTimeMillis();
        DeviceInfoProvider deviceInfo = getOrCreateInfo("debug_log");
        if (deviceInfo != null) {
          // at most one upload every ten minutes
          if ((!deviceInfo.uploading) && (systemTime - deviceInfo.lastUploadTime >= 600000L))
          {
            // Both fields are set here, before the task starts, so the ten-minute window counts
            // from scheduling and the flag blocks a second task until DebugLogUploadTask clears
            // it. Example: for a run scheduled at t=1000000 ms, the next can start at 1600000 or
            // later, and only if the first has finished.
            deviceInfo.uploading = true;
            deviceInfo.lastUploadTime = systemTime;
            BackgroundExecutor.getInstance().execute(new DebugLogUploadTask(this, deviceInfo));
          }
        }
      }
    }
  }

  /**
   * An empty path or a missing file is a silent no-op. After the upload, a file that still exists
   * is deleted; a failed delete throws, and DebugLogUploadTask reports that as a failed upload.
   */
  void uploadAndDelete(String file) throws IOException, JSONException {
    if (PatchProxy.isSupport(new Object[] { file }, this, changeQuickRedirect, false, 366, new Class[] { String.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { file }, this, changeQuickRedirect, false, 366, new Class[] { String.class }, Void.TYPE);
      return;
    }
    if (TextUtils.isEmpty(file)) {
      return;
    }

    File file_ = new File(file);
    if (!file_.exists()) {
      return;
    }

    uploadFile(file_);

    if (file_.exists())
      if (!file_.delete())
        throw new RuntimeException("file delete failed");
  }

  /**
   * Reads the file with the platform default charset and sends a batch whenever more than 100
   * lines have built up, then sends the remainder. Example: 250 lines go out as 101, 101 and 48.
   * The stream is closed in the finally block even if reading fails.
   */
  private void uploadFile(File f)
    throws IOException, JSONException
  {
    if (PatchProxy.isSupport(new Object[] { f }, this, changeQuickRedirect, false, 367, new Class[] { File.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { f }, this, changeQuickRedirect, false, 367, new Class[] { File.class }, Void.TYPE);
      return;
    }
    if ((f == null) || (!f.exists())) {
      return;
    }

    InputStream fis = null;
    int linesRead = 0;
    try {
      LinkedList<String> cachedLines = new LinkedList<String>();

      fis = new FileInputStream(f);
      InputStreamReader isr = new InputStreamReader(fis);
      BufferedReader reader = new BufferedReader(isr);
      String tmpLine = null;
      while ((tmpLine = reader.readLine()) != null) {
        cachedLines.add(tmpLine);
        linesRead++;
        if (linesRead > 100) {
          uploadLines(cachedLines);
          // uploadLines empties the list, so resetting the count keeps it equal to the list size.
          linesRead = 0;
        }
      }

      uploadLines(cachedLines);
    }
    finally {
      if (fis != null)
        fis.close();
    }
  }

  /**
   * Each line must be a JSON object; lines that fail to parse are dropped. When at least one
   * object remains, the batch is wrapped as data plus header, and its serialized form is passed to
   * GuardRegistry.canSendMonitor. An empty batch sends nothing. Errors are printed and not
   * rethrown, so the caller still goes on to delete the file.
   */
  private void uploadLines(LinkedList<String> logs)
  {
    if (PatchProxy.isSupport(new Object[] { logs }, this, changeQuickRedirect, false, 368, new Class[] { LinkedList.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { logs }, this, changeQuickRedirect, false, 368, new Class[] { LinkedList.class }, Void.TYPE);
      return;
    }
    try {
      JSONObject params = new JSONObject();
      JSONArray logArray = new JSONArray();
      while (!logs.isEmpty()) {
        String tmp = logs.poll();
        try {
          logArray.put(new JSONObject(tmp));
        }
        catch (Exception ignored)
        {
        }
      }
      if (logArray.length() > 0) {
        params.put("data", logArray);
      }
      if (params.length() > 0) {
        if (cachedHeader == null) {
          cachedHeader = MonitorManager.getInstance().getDeviceInfoCopy();
        }
        params.put("header", cachedHeader);
        GuardRegistry.canSendMonitor(params.toString());
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Returns null for an empty type. Otherwise it returns the cached state for the type, created
   * with lastUploadTime 0 on first use so the first time check passes.
   */
  private DeviceInfoProvider getOrCreateInfo(String type) {
    if (PatchProxy.isSupport(new Object[] { type }, this, changeQuickRedirect, false, 369, new Class[] { String.class }, DeviceInfoProvider.class)) {
      return (DeviceInfoProvider)PatchProxy.accessDispatch(new Object[] { type }, this, changeQuickRedirect, false, 369, new Class[] { String.class }, DeviceInfoProvider.class);
    }

    if (TextUtils.isEmpty(type)) {
      return null;
    }
    DeviceInfoProvider state = null;
    if (cache.containsKey(type)) {
      state = cache.get(type);
    }
    else {
      state = new DeviceInfoProvider(type, 0L);
      cache.put(type, state);
    }
    return state;
  }

  /**
   * Per-type upload state: whether a task is running and when the last one was scheduled.
   * DebugLogUploadTask clears uploading from another thread.
   */
  class DeviceInfoProvider
  {
    boolean uploading;
    long lastUploadTime;
    String type;

    DeviceInfoProvider(String type, long time)
    {
      this.type = type;
      this.lastUploadTime = time;
      this.uploading = false;
    }
  }
}
