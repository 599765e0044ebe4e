/*
 * Tells the upload framework how to send the app's log archive: compress it, allow retries and
 * keep the file after sending. getFilePaths asks LogFileUtils for a zipped log file, passing a
 * fixed duration, and returns that file as the single path or returns no paths at all. Both
 * callbacks only log under the LogUtils tag, one at the start of each upload and one with its
 * result. The ArticleApplication passed in supplies the Context used to build the archive.
 */
package com.ss.android.article.lite;

import com.bytedance.article.common.upload.UploadStrategy;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.utils.LogFileUtils;

import java.util.ArrayList;
import java.util.List;

public class LogUploadAdapter implements UploadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ArticleApplication application;

    LogUploadAdapter(ArticleApplication application) {
        this.application = application;
    }

    @Override
    public boolean shouldCompress() {
        return true;
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public boolean shouldKeepFile() {
        return true;
    }

    @Override
    public List<String> getFilePaths() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13276, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13276, new Class[0], List.class);
        } else {
            // 259200000 ms = three days
            String logFilePath = LogFileUtils.getLogZipFile(application.getApplicationContext(), 259200000L);
            // The capacity is 1 because at most one path is added. When LogFileUtils returns null,
            // the list comes back empty rather than null, so callers can iterate it without a null
            // check.
            List<String> filePaths = new ArrayList(1);
            if (logFilePath != null) {
                filePaths.add(logFilePath);
            }
            return filePaths;
        }
    }

    @Override
    public void onUploadStart(String fileAbsPath) {
        if (PatchProxy.isSupport(new Object[]{fileAbsPath}, this, changeQuickRedirect, false, 13277, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileAbsPath}, this, changeQuickRedirect, false, 13277, new Class[]{String.class}, Void.TYPE);
        } else {
            Logger.debug("LogUtils", "start upload :" + fileAbsPath);
        }
    }

    @Override
    public void onUploadFinish(String fileAbsPath, boolean result) {
        if (PatchProxy.isSupport(new Object[]{fileAbsPath, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13278, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileAbsPath, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13278, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // Both success and failure are logged at error level, so every result appears even in
            // error-filtered logs.
            Logger.e("LogUtils", "upload result:" + result);
        }
    }
}
