/*
 * Packs recent log files from the app's external "logs" directory into one zip and starts an
 * upload on a background thread. getLogZipFile selects regular, non-hidden files modified within
 * the expiry window and deletes zip files modified in that window. zipFiles then writes the
 * selected files into a new timestamp-named archive, and getLogZipFile returns its path only if
 * the archive exists. uploadLog only queues LogUploadTask, which finds the file to send on its
 * own.
 */
package com.ss.android.smallgame.utils;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.io.IoUtils;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each entry is named after the text following the last '/'. Two inputs with the same file
     * name in different folders would give duplicate entries, which ZipOutputStream rejects, and
     * the catch below then deletes the archive.
     */
    public static void zipFiles(List<String> resFileList, String zipFile) {
        if (PatchProxy.isSupport(new Object[]{resFileList, zipFile}, null, changeQuickRedirect, true, 21503, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resFileList, zipFile}, null, changeQuickRedirect, true, 21503, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        FileOutputStream fos = null;
        ZipOutputStream zipout = null;
        BufferedInputStream bis = null;
        try {
            File newFile = new File(zipFile);
            // Any file already at the target path is replaced rather than appended to.
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.createNewFile();
            fos = new FileOutputStream(newFile);
            zipout = new ZipOutputStream(new BufferedOutputStream(
                    fos));
            byte[] buf = new byte[4 * 1024];
            int readLen = 0;
            for (String resFile : resFileList) {
                FileInputStream fis = new FileInputStream(resFile);
                bis = new BufferedInputStream(fis, 4 * 1024);
                zipout.putNextEntry(new ZipEntry(
                        resFile.substring(resFile.lastIndexOf("/") + 1)));
                while ((readLen = bis.read(buf, 0, buf.length)) != -1) {
                    zipout.write(buf, 0, readLen);
                }
                bis.close();
            }
            // Closing writes the end of the archive. If an exception happens earlier, it is logged
            // and the incomplete file is deleted.
            zipout.close();
        } catch (Exception e) {
            Logger.info("LogUtils", "[zipFiles] error:", e);
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(zipout);
            IoUtils.closeQuietly(fos);
            new File(zipFile).delete();
        }
    }

    public static String getLogZipFile(Context context, long expireTime) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(expireTime)}, null, changeQuickRedirect, true, 21504, new Class[]{Context.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Long(expireTime)}, null, changeQuickRedirect, true, 21504, new Class[]{Context.class, Long.TYPE}, String.class);
        }
        Logger.debug("LogUtils", "[getLogZipFile4Upload]");
        List<String> files = new ArrayList<>();
        File dir = context.getExternalFilesDir("logs");
        if (dir == null) {
            // With no external files directory available, nothing is zipped and null is returned.
            return null;
        }
        long now = System.currentTimeMillis();
        if (dir.exists() && dir.listFiles() != null) {
            for (File logFile : dir.listFiles()) {
                if (logFile != null) {
                    if (logFile.isFile() && !logFile.getName().startsWith(".")) {
                        // Example: with expireTime 86400000, a log changed two hours ago is
                        // included, while one changed two days ago is skipped and left on disk.
                        if (now - logFile.lastModified() <= expireTime) {
                            // Recent archives are deleted rather than added, so an earlier zip is
                            // not packed inside the new one.
                            if (logFile.getName().endsWith(".zip")) {
                                logFile.delete();
                            } else {
                                files.add(logFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
        // The name is the current milliseconds followed by "_log.zip". The archive is created
        // after the scan, so it never lists itself.
        String zipName = new StringBuilder().append(System.currentTimeMillis()).append("_").append("log.zip").toString();
        File zipFile = new File(dir, zipName);
        zipFiles(files, zipFile.getAbsolutePath());
        // On failure zipFiles deletes the archive, so the caller gets null instead of a partial
        // file.
        return zipFile.exists() && zipFile.isFile() ? zipFile.getAbsolutePath() : null;
    }

    public static void uploadLog() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21505, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21505, new Class[0], Void.TYPE);
            return;
        }
        Logger.info("LogUtils", "[uploadLog] start");
        // Returns at once; the upload runs on the executor's thread.
        BackgroundExecutor.getInstance().execute(new LogUploadTask());
    }
}
