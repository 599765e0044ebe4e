/*
 * Uploads the files a registered callback lists for one type, one at a time, to the monitor
 * manager's upload URL or a fixed fallback. It checks the combined size first and uploads nothing
 * if the limit is passed. Each file is reported to the callback before and after its upload. The
 * shared UploadState's running flag is cleared in the finally block however the run ends.
 */
package com.bytedance.article.common.upload;

import android.text.TextUtils;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadTask extends ThreadTask {
    public static ChangeQuickRedirect patchRedirect;
    final long sizeLimit;
    final FileUploadManager owner;
    final String path;
    final FileUploadManager.UploadState state;
    final UploadStrategy strategy;

    UploadTask(FileUploadManager owner, String path, long sizeLimit, UploadStrategy strategy, FileUploadManager.UploadState state) {
        this.owner = owner;
        this.path = path;
        this.sizeLimit = sizeLimit;
        this.strategy = strategy;
        this.state = state;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 429, new Class[0], Void.TYPE)) {
            try {
                UploadCallback callback = CallbackRegistry.find(path);
                List<File> files = new ArrayList();
                long currentSize = 0;
                // Sizes add up across files; once the running total exceeds the limit the run
                // returns before any upload. Example: a limit of 100 with files of 60 and 50 bytes
                // gives 110, so neither is sent. A callback missing from the registry fails here
                // and is caught below.
                for (String filePath : callback.getFilePaths()) {
                    File f = new File(filePath);
                    currentSize += f.length();
                    if (currentSize > sizeLimit) {
                        return;
                    }
                    files.add(f);
                }
                for (File file : files) {
                    try {
                        String realPath = file.getAbsolutePath();
                        callback.onUploadStart(realPath);
                        String uploadUrl = MonitorManager.getInstance().getFileUploadUrl();
                        if (TextUtils.isEmpty(uploadUrl)) {
                            uploadUrl = FileUploadManager.getUploadUrl();
                        }
                        // Success means the response JSON's message equals success in any case;
                        // compression is on when there is no strategy.
                        if ("success".equalsIgnoreCase(new JSONObject(MonitorNetUtil.uploadFile(MonitorManager.getInstance().buildUrl(uploadUrl), file, null, "UTF-8", this.strategy == null ? true : this.strategy.shouldCompress())).optString("message"))) {
                            // Without a strategy the file is deleted after success; a strategy
                            // keeps it by returning true from shouldKeepFile.
                            if (this.strategy == null || !this.strategy.shouldKeepFile()) {
                                file.delete();
                            }
                            callback.onUploadFinish(realPath, true);
                        } else {
                            callback.onUploadFinish(realPath, false);
                        }
                        // Cleared after each file that gets a response, and in any case once the
                        // run ends.
                        this.state.uploading = false;
                    } catch (Throwable t) {
                        // A failure on one file is reported as unsuccessful, and the loop moves on
                        // to the next file.
                        callback.onUploadFinish(file.getAbsolutePath(), false);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                this.state.uploading = false;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 429, new Class[0], Void.TYPE);
        }
    }
}
