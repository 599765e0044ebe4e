/*
 * Upload callback that tells an uploader which dynamic log files to send. It lists the dynamiclog
 * folder in external storage and filters the file names; its start and finish hooks do nothing.
 */
package com.bytedance.article.common.logpool;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.article.common.upload.UploadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DynamicLogUploadCallback
  implements UploadCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Optional name filter; when it is empty, every log file that passes the other checks is
   * returned.
   */
  final String tag;

  DynamicLogUploadCallback(String tag)
  {
    this.tag = tag;
  }

  @Override
  public void onUploadStart(String file)
  {
  }

  @Override
  public void onUploadFinish(String file, boolean success)
  {
  }

  /**
   * Keeps a file only if its name contains DynamicLogManager.logFileName, is longer than that
   * name, and does not contain buffer.cache, then applies the tag filter. Example with a log file
   * name of dyn: dyn_1 is kept, dyn alone is skipped for equal length, and dyn_buffer.cache is
   * skipped. A missing or unlistable folder gives an empty list.
   */
  @Override
  public List<String> getFilePaths() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 399, new Class[0], List.class)) {
      return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 399, new Class[0], List.class);
    }
    List logList = new ArrayList();
    File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + "dynamiclog");
    if ((logFile.exists()) && (logFile.listFiles() != null)) {
      File[] files = logFile.listFiles();
      int length = files.length;
      for (int i = 0; i < length; i++) {
        File file = files[i];
        if ((!file.getName().contains(DynamicLogManager.logFileName)) || (file.getName().length() <= DynamicLogManager.logFileName.length()) || (file.getName().contains("buffer.cache")))
        {
          continue;
        }

        if (TextUtils.isEmpty(this.tag)) {
          logList.add(file.getAbsolutePath());
        } else if (DynamicFileUtils.containsSubstring(file.getName(), this.tag)) {
          logList.add(file.getAbsolutePath());
        }
      }
    }

    if (logList.isEmpty()) {
    }
    return logList;
  }
}
