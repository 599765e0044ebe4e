/*
 * Lazily created singleton that supplies web-offline settings through WebOfflineProvider: whether
 * the feature is on, the offline directory on external storage, and the URL patterns that qualify.
 * getInstance uses double-checked locking on a volatile field, so one instance is built even when
 * threads race. Each method first lets a Robust patch on changeQuickRedirect take over.
 */
package com.ss.android.article.base.feature.offline;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.newmedia.weboffline.WebOfflineProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WebOfflineConfig implements WebOfflineProvider {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * volatile makes the instance assigned inside the lock visible to threads that read it outside
   * the lock in getInstance.
   */
  private static volatile WebOfflineConfig instance;

  public static WebOfflineConfig getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11293, new Class[0],
        WebOfflineConfig.class)) {
      return (WebOfflineConfig) PatchProxy
          .accessDispatch(new Object[0], null, changeQuickRedirect, true, 11293,
              new Class[0], WebOfflineConfig.class);
    }
    if (instance == null) {
      synchronized (WebOfflineConfig.class) {
        if (instance == null) {
          instance = new WebOfflineConfig();
        }
      }
    }

    return instance;
  }

  private WebOfflineConfig() {
  }

  @Override
  public boolean isWebOfflineEnabled() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11294, new Class[0],
        Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          11294, new Class[0], Boolean.TYPE)).booleanValue();
    } else {
      // The flag is read from the app settings on every call, so a settings change applies on the
      // next call without rebuilding the singleton.
      return AppContext.getInstance().getSettings().isWebOfflineEnable();
    }
  }

  @Override
  public String getOfflineDirectory() {
    // For a package p, the result is the external storage root followed by
    // /Android/data/p/weboffline.
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11295,
        new Class[0], String.class) ?
        (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11295,
            new Class[0], String.class) :
        Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
            + NewMediaApplication.getInstance().getPackageName()
            + "/weboffline";
  }

  @Override
  public List<Pattern> getUrlPatterns() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11296, new Class[0],
        List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          11296, new Class[0], List.class);
    } else {
      // A new list of freshly compiled patterns is built on every call, so changes to one returned
      // list do not reach later callers.
      List<Pattern> pattern = new ArrayList();
      pattern.add(Pattern.compile(".*feed-api.example/feoffline/"));
      pattern.add(Pattern.compile(".*static-cdn.example/app/"));
      return pattern;
    }
  }
}
