package com.bytedance.common.utility.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers: copy, image type by header bytes. */
public class FileUtils {
    /** Image kinds told apart by their first bytes. */
    public enum ImageType {
        UNKNOWN, JPG, PNG, GIF, WEBP, BMP
    }

    /** Largest image that goes up without being compressed first. */
    public static final long DIRECT_UPLOAD_LIMIT = 1024 * 1024;

    public static ImageType getFileType(File file) {
        byte[] h = new byte[12];
        int n = 0;
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                n = in.read(h);
            } catch (Exception ignored) {
            }
        }
        if (n >= 3 && (h[0] & 0xff) == 0xFF && (h[1] & 0xff) == 0xD8 && (h[2] & 0xff) == 0xFF) return ImageType.JPG;
        if (n >= 4 && (h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') return ImageType.PNG;
        if (n >= 4 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') return ImageType.GIF;
        if (n >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F' && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') return ImageType.WEBP;
        if (n >= 2 && h[0] == 'B' && h[1] == 'M') return ImageType.BMP;
        return ImageType.UNKNOWN;
    }

    public static boolean isGif(File file) {
        return getFileType(file) == ImageType.GIF;
    }

    /** GIFs (compression would drop their frames) and small JPG/PNG files go up as they are. */
    public static boolean canUploadDirectly(File file) {
        ImageType t = getFileType(file);
        if (t == ImageType.GIF) return true;
        return (t == ImageType.JPG || t == ImageType.PNG) && file.length() <= DIRECT_UPLOAD_LIMIT;
    }

    /** A file:// URI or plain path as a plain path. */
    public static String resolvePath(String path) {
        if (path != null && path.startsWith("file://")) return path.substring("file://".length());
        return path;
    }

    /** Copies srcPath to dir/name; true on success. */
    public static boolean copyFile(String srcPath, String dir, String name) {
        if (srcPath == null || dir == null || name == null) return false;
        File src = new File(srcPath);
        if (!src.isFile()) return false;
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) return false;
        File dst = new File(d, name);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            dst.delete();
            return false;
        }
    }
}
