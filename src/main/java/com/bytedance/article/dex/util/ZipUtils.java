/*
 * Extracts every entry of a zip archive into a directory, creating folders as needed and copying
 * file data through a buffer. Each entry's path is checked against the canonical target directory
 * first, and the first entry that resolves outside it aborts the whole run with an IOException.
 */
package com.bytedance.article.dex.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static final void unzip(File zipFile, File destDirectory) throws IOException {
        if (PatchProxy.isSupport(new Object[]{zipFile, destDirectory}, null, quickRedirect, true, 700, new Class[]{File.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zipFile, destDirectory}, null, quickRedirect, true, 700, new Class[]{File.class, File.class}, Void.TYPE);
            return;
        }
        // Entries must stay inside the target directory
        String destRoot = destDirectory != null ? destDirectory.getCanonicalPath() : null;
        ZipFile z = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> e = z.entries();
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = e.nextElement();
                File destFile = new File(destDirectory, zipEntry.getName());
                if (destRoot != null) {
                    String destPath = destFile.getCanonicalPath();
                    // Appending the separator stops a sibling like /data/output passing as inside
                    // /data/out; an entry naming the root itself is allowed. With root /data/out,
                    // "a/b.txt" gives /data/out/a/b.txt and passes, while "../x" gives /data/x and
                    // fails.
                    if (!destPath.equals(destRoot) && !destPath.startsWith(destRoot + File.separator)) {
                        // Entries extracted before this one stay on disk.
                        throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
                    }
                }
                if (zipEntry.isDirectory()) {
                    if (!destFile.exists()) {
                        destFile.mkdirs();
                    }
                } else {
                    // Parent folders are made here too, as an archive need not list directory
                    // entries before their files.
                    if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                    InputStream in = z.getInputStream(zipEntry);
                    try {
                        // FileOutputStream replaces any existing file at that path.
                        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));
                        try {
                            // Copies in 8 KB chunks until read returns -1 at the end of the entry.
                            byte[] destBuffer = new byte[8192];
                            while (true) {
                                int realLength = in.read(destBuffer);
                                if (-1 == realLength) {
                                    break;
                                }
                                out.write(destBuffer, 0, realLength);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                }
            }
        } finally {
            z.close();
        }
    }
}
