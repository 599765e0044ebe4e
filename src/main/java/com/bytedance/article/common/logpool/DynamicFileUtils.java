/*
 * Small helpers for dynamic log files: a substring match on file names, and registration of the
 * upload callback that chooses which log files to send.
 */
package com.bytedance.article.common.logpool;

import android.text.TextUtils;

import com.bytedance.article.common.upload.CallbackRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynamicFileUtils
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TAG = DynamicFileUtils.class.getSimpleName();

  /**
   * Returns false for a null or empty file name and otherwise uses String.contains. For example,
   * app_tag1.log with tag1 gives true, and an empty name gives false.
   */
  static boolean containsSubstring(String fileName, String tag)
  {
    if (PatchProxy.isSupport(new Object[] { fileName, tag }, null, changeQuickRedirect, true, 397, new Class[] { String.class, String.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { fileName, tag }, null, changeQuickRedirect, true, 397, new Class[] { String.class, String.class }, Boolean.TYPE)).booleanValue();
    }
    boolean matches = false;
    if ((!TextUtils.isEmpty(fileName)) && (fileName.contains(tag))) {
      matches = true;
    }
    return matches;
  }

  /**
   * Registers, under the key dynamic_log, a callback whose file list is filtered by tag; an empty
   * tag selects every matching log file.
   */
  public static void registerLogCallback(String tag) {
    if (PatchProxy.isSupport(new Object[] { tag }, null, changeQuickRedirect, true, 398, new Class[] { String.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { tag }, null, changeQuickRedirect, true, 398, new Class[] { String.class }, Void.TYPE);
    } else {
      CallbackRegistry.register("dynamic_log", new DynamicLogUploadCallback(tag));
    }
  }
}
