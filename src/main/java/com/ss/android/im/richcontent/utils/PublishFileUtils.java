/*
 * Static file checks built on BaseFileUtils: whether a path names an existing regular file, and
 * how many bytes a file or a directory's direct entries take up.
 */
package com.ss.android.im.richcontent.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.utils.BaseFileUtils;

import java.io.File;

public class PublishFileUtils extends BaseFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFileExist(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 17412, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 17412, new Class[]{String.class}, Boolean.TYPE);
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            File file = new File(url);
            return file.isFile() && file.exists();
        }
    }

    public static long getFileSize(File file) {

        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 17413, new Class[]{File.class}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 17413, new Class[]{File.class}, Long.TYPE);
        }

        long size = 0;
        // A null or missing file yields 0 rather than throwing.
        if (file == null || !file.exists()) {
            return size;
        }
        if (file.isDirectory()) {
            // Only direct children are summed, not nested contents; for example, files of 100 and
            // 250 bytes give 350, and listFiles returning null on an I/O error gives 0.
            File[] subs = file.listFiles();
            if (subs != null) {
                for (File sub : subs) {
                    // Unreadable entries are skipped and add nothing.
                    if (sub != null && sub.exists() && sub.canRead()) {
                        size += sub.length();
                    }
                }
            }
        } else if (file.isFile() && file.canRead()) {
            size = file.length();
        }
        return size;
    }
}
