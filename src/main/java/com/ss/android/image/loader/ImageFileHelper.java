package com.ss.android.image.loader;

import java.io.File;

/**
 * Where an image's cached file lives: one file per cache key in the image cache folder.
 */
public final class ImageFileHelper {
    private static volatile File cacheDir;

    private ImageFileHelper() {
    }

    public static void setCacheDir(File dir) {
        cacheDir = dir;
    }

    /** The cache file for the key (which may not exist yet), or null before a cache is set up. */
    public static File getCacheFile(String key) {
        File dir = cacheDir;
        if (dir == null || key == null || key.length() == 0) {
            return null;
        }
        return new File(dir, key);
    }

    /** The cached file's path when it exists and is not empty, else null. */
    public static String getCachedImagePath(String key) {
        File file = getCacheFile(key);
        return file != null && file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
    }
}
