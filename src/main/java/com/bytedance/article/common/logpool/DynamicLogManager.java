/*
 * Writes log lines to a rolling file under a dynamiclog folder on external storage, and reports
 * each file roll as a monitoring event. enable sets a static flag from the storage write
 * permission, and getInstance returns null until that flag is set. The first getInstance builds
 * the instance. It prunes the folder, points a LogStoreManager at the current logFileName with up
 * to 20 backups, starts it and adds a MainThreadLogFilter. logFileName is static and
 * updateLogFileName can change it from version data, but the instance reads it only while being
 * built.
 */
package com.bytedance.article.common.logpool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.frameworks.core.logstore.RollingFileListener;
import com.bytedance.frameworks.core.logstore.internal.entity.Logger;
import com.bytedance.frameworks.core.logstore.internal.filter.LogFilter;
import com.bytedance.frameworks.core.logstore.config.LogStoreManager;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLogManager implements RollingFileListener {
  /**
   * Built lazily by getInstance with double-checked locking; volatile, so another thread never
   * sees a partly built instance.
   */
  private volatile static DynamicLogManager sInstance = null;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only enable sets this to true, and nothing in this class sets it back to false, so once set it
   * stays set.
   */
  private static volatile boolean sStorageReady = false;

  private final LogStoreManager logStore;

  public static String logFileName = "dynamic_log.log";

  public static String rollingFileDeleteEvent = "dynamic_rolling_file_delete_event";

  public static DynamicLogManager getInstance() {
    // Each PatchProxy.isSupport check in these files lets an installed redirect take over the
    // call; when it does, accessDispatch supplies the result and the body below is skipped.
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 404, new Class[0], DynamicLogManager.class)) {
      return (DynamicLogManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 404, new Class[0], DynamicLogManager.class);
    }
    // Null until enable has passed the permission check, so callers must handle a null result.
    if (!sStorageReady) { return null; }

    if (sInstance == null) {
      synchronized (DynamicLogManager.class) {
        if (sInstance == null) {
          sInstance = new DynamicLogManager();
        }
      }
    }
    return sInstance;
  }

  public static boolean isEnabled() {
    return sStorageReady;
  }

  public static void enable(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 405, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 405, new Class[]{Context.class}, Void.TYPE);
      return;
    }
    // From API 23 the storage permission is granted at run time, so it is checked here; a denied
    // permission returns without touching the flag, leaving an earlier true in place. Older
    // versions grant it at install, so the flag is set directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
      for (String permission : permissions) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
      }
      sStorageReady = true;
    } else {
      sStorageReady = true;
    }
  }

  private DynamicLogManager() {
    logStore = new LogStoreManager();

    File dynamicLogRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "dynamiclog");
    if (!dynamicLogRoot.exists()) {
      dynamicLogRoot.mkdir();
    }
    // Pruning uses the logFileName current at construction; with dynamic_log_612.log, a file
    // dynamic_log_612.log.1 is kept because its name contains it, while dynamic_log_600.log is
    // deleted.
    deleteOldLogs(dynamicLogRoot);
    // The listener is registered before start so that rolls from the first write onward reach
    // onFileRolled.
    logStore.setRollingFileListener(this);
    String targetDirPath = Environment.getExternalStorageDirectory() + File.separator + "dynamiclog" + File.separator + logFileName;
    // A Java string is passed by value, so a later change to logFileName does not move this
    // store's file.
    logStore.setFileName(targetDirPath);
    logStore.setMaxBackupIndex(20);
    logStore.start();
    installFilter();
  }

  public void installFilter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE);
      return;
    }
    LogFilter filter = new MainThreadLogFilter(this);
    logStore.addFilter(filter);
  }

  private void deleteOldLogs(File logRoot) {
    if (PatchProxy.isSupport(new Object[]{logRoot}, this, changeQuickRedirect, false, 407, new Class[]{File.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{logRoot}, this, changeQuickRedirect, false, 407, new Class[]{File.class}, Void.TYPE);
      return;
    }
    try {
      if (logRoot == null || !logRoot.exists() || !logRoot.isDirectory() || logRoot.listFiles() == null) {
        return;
      }
      File[] files = logRoot.listFiles();
      for (File file : files) {
        if (!file.getName().contains(logFileName)) {
          file.delete();
        }
      }
    } catch (Exception e) {
      // cleanup is best effort
    }
  }

  /**
   * Only reassigns the static name from getVersion's text; update_version_code 612 gives
   * dynamic_log_612.log.
   */
  public static void updateLogFileName(JSONObject update) {
    if (PatchProxy.isSupport(new Object[]{update}, null, changeQuickRedirect, true, 408, new Class[]{JSONObject.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{update}, null, changeQuickRedirect, true, 408, new Class[]{JSONObject.class}, Void.TYPE);
      return;
    }
    logFileName = String.format("dynamic_log_%s.log", getVersion(update));
  }

  private static String getVersion(JSONObject update) {
    if (PatchProxy.isSupport(new Object[]{update}, null, changeQuickRedirect, true, 409, new Class[]{JSONObject.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{update}, null, changeQuickRedirect, true, 409, new Class[]{JSONObject.class}, String.class);
    }
    // update_version_code takes precedence over app_version; a null object or two empty keys fall
    // through to an empty string, so the name keeps only its prefix and suffix.
    if (update != null && !TextUtils.isEmpty(update.optString("update_version_code"))) {
      return update.optString("update_version_code");
    }
    if (update != null && !TextUtils.isEmpty(update.optString("app_version"))) {
      return update.optString("app_version");
    }
    return "";
  }

  public Logger getWriter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Logger.class)) {
      return (Logger) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Logger.class);
    }
    // Returns the library's root logger rather than anything taken from logStore, so writes go
    // wherever that root logger is configured.
    return Logger.getRootLogger();
  }

  @Override
  public void onFileRolled(String fileName, String fileSize) {
    if (PatchProxy.isSupport(new Object[]{fileName, fileSize}, this, changeQuickRedirect, false, 411, new Class[]{String.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{fileName, fileSize}, this, changeQuickRedirect, false, 411, new Class[]{String.class, String.class}, Void.TYPE);
      return;
    }
    // Sends the rolled file's name and size as a common monitoring event named by
    // rollingFileDeleteEvent.
    JSONObject params = new JSONObject();
    try {
      params.put("fileName", fileName);
      params.put("fileSize", fileSize);
      MonitorReporter.logCommon(rollingFileDeleteEvent, params);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
