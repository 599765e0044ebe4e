/*
 * Measures and deletes files on disk. getPathsSize sums each given path, recursing through
 * directories with getDirectorySize and using getFileSize for plain files. It renders the byte
 * total with formatSize in B, KB, MB or GB with two decimals. deleteFile empties a path depth
 * first and can remove the path itself. Errors are printed and swallowed, so callers get a partial
 * size or a partial deletion instead of an exception.
 */
package com.ss.android.smallgame.utils;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = FileUtils2.class.getSimpleName();

    /**
     * 取得路径的大小
     */
    public static String getPathsSize(String[] paths) {
        if (PatchProxy.isSupport(new Object[]{paths}, null, changeQuickRedirect, true, 21484, new Class[]{String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{paths}, null, changeQuickRedirect, true, 21484, new Class[]{String[].class}, String.class);
        }
        // A null array gives the same text as an empty total, "0.00MB".
        if (paths == null)
            return formatSize(0);
        long fileS = 0;
        for (int i = 0; i < paths.length; i++) {
            File f = new File(paths[i]);
            // An exception while measuring one path drops that whole path's contribution, but the
            // loop goes on with the rest.
            try {
                if (!f.isDirectory())
                    fileS = fileS + getFileSize(f);
                else
                    fileS = fileS + getDirectorySize(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatSize(fileS);
    }

    /**
     * A missing file counts as 0. Opening a stream first means a file that exists but cannot be
     * opened throws, and getPathsSize catches it.
     */
    private static long getFileSize(File f) throws Exception {
        if (PatchProxy.isSupport(new Object[]{f}, null, changeQuickRedirect, true, 21485, new Class[]{File.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{f}, null, changeQuickRedirect, true, 21485, new Class[]{File.class}, Long.TYPE)).longValue();
        }
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = f.length();
            fis.close();
        }
        return size;
    }

    public static long getDirectorySize(File path) throws Exception {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 21486, new Class[]{File.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 21486, new Class[]{File.class}, Long.TYPE)).longValue();
        }
        long total = 0;
        // listFiles returns null for a non-directory or an unreadable one, and the total then
        // stays 0.
        File[] files = path.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory())
                    total += getDirectorySize(files[i]);
                else
                    total += getFileSize(files[i]);
            }
        }
        return total;
    }

    public static String formatSize(long size) {
        if (PatchProxy.isSupport(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 21487, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 21487, new Class[]{Long.TYPE}, String.class);
        }
        // Each unit is 1024 times the one before it. Example: 1536 bytes is at least 1024 but
        // below 1048576, so it becomes 1536/1024 = 1.5, printed "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        long sKB = 1024;
        long sMB = sKB * sKB;
        long sGB = sKB * sMB;
        // Only an exact zero keeps this MB default. Any other value picks its unit by size, so 1
        // byte prints "1.00B".
        String formatterSize = "0.00MB";
        if (size != 0) {
            if (size < sKB)
                formatterSize = df.format((double) size) + "B";
            else if (size < sMB)
                formatterSize = df.format(size / (double) sKB) + "KB";
            else if (size < sGB)
                formatterSize = df.format(size / (double) sMB) + "MB";
            else
                formatterSize = df.format(size / (double) sGB) + "GB";
        }
        return formatterSize;
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param deleteThisPath 是否删除掉该路径的文件夹或文件
     */
    public static void deleteFile(String filePath, boolean deleteThisPath) {
        if (PatchProxy.isSupport(new Object[]{filePath, new Byte(deleteThisPath ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21489, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filePath, new Byte(deleteThisPath ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21489, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!StringUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are deleted with deleteThisPath true, so everything inside goes even
                // when the top path is kept. Any exception is printed and ends this call.
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory is removed only if empty after its children were processed,
                        // so one undeletable child keeps every parent directory.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
