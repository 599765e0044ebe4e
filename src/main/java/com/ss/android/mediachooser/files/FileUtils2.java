/*
 * Path helpers layered on the FileUtils base class: existence checks that tell regular files from
 * directories, plus a size lookup. The String overload of getSize delegates to the File version,
 * which returns 0 instead of failing for null, missing or unreadable input.
 */
package com.ss.android.mediachooser.files;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.io.FileUtils;

import java.io.File;

public class FileUtils2 extends FileUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * True only for a non-empty path naming an existing regular file; a directory at that path, a
     * null path or an empty path gives false.
     */
    public static boolean isFileExist(String path) {
        boolean ret;
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 18189, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 18189, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean ret2 = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.isFile() || !file.exists()) {
                ret = false;
            } else {
                ret = true;
            }
            ret2 = ret;
        }
        return ret2;
    }

    /**
     * Same rule as isFileExist but for directories: a regular file at the path, or a null or empty
     * path, gives false.
     */
    public static boolean isDirectoryExist(String path) {
        boolean ret;
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 18190, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 18190, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        boolean ret2 = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.isDirectory() || !file.exists()) {
                ret = false;
            } else {
                ret = true;
            }
            ret2 = ret;
        }
        return ret2;
    }

    // For a directory only the direct children are counted
    public static long getSize(File f) {
        if (PatchProxy.isSupport(new Object[]{f}, null, patchRedirect, true, 18211, new Class[]{File.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{f}, null, patchRedirect, true, 18211, new Class[]{File.class}, Long.TYPE)).longValue();
        }
        long size = 0;
        // A null or missing file gives 0, and so does an existing regular file that cannot be
        // read.
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                File[] subs = f.listFiles();
                // A null listFiles result counts as no children. Each readable child adds its
                // File.length(), so files of 100 and 250 bytes give 350, and a child directory
                // adds only its own length value, not what it holds.
                for (File sub : subs != null ? subs : new File[0]) {
                    if (sub != null && sub.exists() && sub.canRead()) {
                        size += sub.length();
                    }
                }
            } else if (f.isFile() && f.canRead()) {
                size = f.length();
            }
        }
        return size;
    }

    public static long getSize(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 18212, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 18212, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        // path must not be null, because the File constructor throws NullPointerException for it;
        // a missing file returns 0.
        return getSize(new File(path));
    }
}
