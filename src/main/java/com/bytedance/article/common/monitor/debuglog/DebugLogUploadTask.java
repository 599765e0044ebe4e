/*
 * Background job that uploads every file listed by the debug_log callback, one after another,
 * through the owning handler. It reports the start and the outcome of each file back to the
 * callback, then clears the shared uploading flag so the handler can schedule the next run.
 */
package com.bytedance.article.common.monitor.debuglog;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public class DebugLogUploadTask extends ThreadTask {
  public static ChangeQuickRedirect changeQuickRedirect;
  final DebugSettingsHandler owner;
  final DebugSettingsHandler.DeviceInfoProvider state;

  DebugLogUploadTask(DebugSettingsHandler owner, DebugSettingsHandler.DeviceInfoProvider state)
  {
    this.owner = owner;
    this.state = state;
  }

  @Override
  public void run()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 370, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 370, new Class[0], Void.TYPE);
    } else {
      try {
        DebugLogCallback callback = CallbackLookup.findCallback("debug_log");
        if (callback != null) {
          List filePaths = callback.getFilePaths();
          if ((filePaths != null) && (!filePaths.isEmpty())) {
            Iterator iterator = filePaths.iterator();
            while (iterator.hasNext()) {
              String file = (String)iterator.next();
              // A failure on one file is reported as false, and the loop moves on to the next
              // file.
              try {
                callback.onUploadStart(file);
                this.owner.uploadAndDelete(file);
                callback.onUploadFinish(file, true);
              } catch (Throwable throwable) {
                callback.onUploadFinish(file, false);
              }
            }
          }
        }
        // Cleared on both the normal and the error path; if it stayed true, submitDebugLog would
        // schedule no further upload for this type.
        this.state.uploading = false;
      }
      catch (Throwable t) {
        this.state.uploading = false;
        t.printStackTrace();
      }
    }
  }
}
