/*
 * Holds the state of one download record: id, status, file path, total size and timestamp. Each
 * numeric field starts at -1 until it is set. equals compares id, status, size and path, but not
 * timestamp.
 */
package com.ss.android.common.download;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadInfo {
    public long downloadId = -1L;
    public int status = -1;
    public String filePath;
    public long totalSize = -1L;
    public long timestamp = -1L;

    public DownloadInfo() {
    }

    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, 14622, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, 14622, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else {
            if (obj instanceof DownloadInfo && obj != null) {
                DownloadInfo another = (DownloadInfo)obj;
                boolean idEqual = this.downloadId == another.downloadId;
                boolean statusEqual = this.status == another.status;
                boolean totalSizeEqual = this.totalSize == another.totalSize;
                // A null path and an empty path count as equal. Two non-empty paths must match
                // exactly. For example, null and "" are equal, while "" and "/a" are not.
                boolean pathEqual = TextUtils.isEmpty(this.filePath) && TextUtils.isEmpty(another.filePath) || !TextUtils.isEmpty(this.filePath) && !TextUtils.isEmpty(another.filePath) && this.filePath.equals(another.filePath);
                if (idEqual && statusEqual && totalSizeEqual && pathEqual) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Reached only when obj is null or not a DownloadInfo. Object.equals then compares
                // identity, which cannot hold here, so the result is false.
                return super.equals(obj);
            }
        }
    }

    public static ChangeQuickRedirect redirect;
}
