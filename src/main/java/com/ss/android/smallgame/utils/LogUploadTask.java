/*
 * Background job that sends one log file to the monitoring service. It looks up the upload
 * callback registered as "small_game", takes the first of its file paths and reports the start to
 * it. It takes the upload URL from MonitorManager, falling back to FileUploadManager when that is
 * empty, and posts the file if it exists, logging the server's result. Any Throwable is logged and
 * swallowed, so the executor thread never receives an error.
 */
package com.ss.android.smallgame.utils;

import android.text.TextUtils;

import com.bytedance.article.common.upload.CallbackRegistry;
import com.bytedance.article.common.upload.FileUploadManager;
import com.bytedance.article.common.upload.UploadCallback;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

public final class LogUploadTask extends ThreadTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package, such as LogFileUtils.uploadLog, can create
     * it.
     */
    LogUploadTask() {
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21506, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21506, new Class[0], Void.TYPE);
            return;
        }
        try {
            UploadCallback uploadCallback = CallbackRegistry.find("small_game");
            List<String> fs = uploadCallback.getFilePaths();
            // Only the first path is sent and any others are ignored. A null or empty list ends
            // the task before onUploadStart is called.
            if (fs != null && !fs.isEmpty()) {
                String filePath = fs.get(0);
                uploadCallback.onUploadStart(filePath);
                String uploadUrl = MonitorManager.getInstance().getFileUploadUrl();
                if (TextUtils.isEmpty(uploadUrl)) {
                    uploadUrl = FileUploadManager.getUploadUrl();
                }
                String url = MonitorManager.getInstance().buildUrl(uploadUrl);
                File file = new File(filePath);
                // onUploadStart has already fired, so a missing file is reported as started but
                // never sent.
                if (file.exists()) {
                    String result = MonitorNetUtil.uploadFile(url, file, null, "UTF-8", true);
                    Logger.info("LogUtils", new StringBuilder().append("upload result:").append(result).toString());
                }
            }
        } catch (Throwable throwable) {
            Logger.info("LogUtils", "[uploadLog] error", throwable);
        }
    }
}
