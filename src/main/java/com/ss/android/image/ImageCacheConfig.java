package com.ss.android.image;

import android.content.Context;
import android.os.Environment;

import com.ss.android.image.loader.ImageFileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where downloaded images are cached (the app's cache folder "images") and where saved pictures
 * go (the public Pictures folder), and the file suffix a saved picture gets from its content.
 */
public class ImageCacheConfig {
    private final Context context;
    private final File cacheDir;

    public ImageCacheConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File base = this.context.getExternalCacheDir();
        if (base == null) {
            base = this.context.getCacheDir();
        }
        this.cacheDir = new File(base, "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ImageFileHelper.setCacheDir(cacheDir);
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** Whether external storage can be written. */
    public boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The public folder pictures are saved into (created when missing). */
    public String getSaveDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file's name part and suffix for saving: the file name (without folder) followed by the
     * extension its first bytes show (".gif", ".png", ".webp", else ".jpg").
     */
    public String getFileSuffix(String fileName, String subDirectory) {
        if (fileName == null) {
            return ".jpg";
        }
        File file = new File(fileName);
        if (!file.isAbsolute() && subDirectory != null) {
            file = new File(subDirectory, fileName);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name + sniffExtension(file);
    }

    static String sniffExtension(File file) {
        byte[] head = new byte[12];
        int n = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            n = in.read(head);
        } catch (IOException ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return ".gif";
        }
        if (n >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return ".png";
        }
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return ".webp";
        }
        return ".jpg";
    }
}
