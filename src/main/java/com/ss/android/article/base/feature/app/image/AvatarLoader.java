package com.ss.android.article.base.feature.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps downloaded avatars in the cache folder "avatar" (one file per image key) and decodes
 * them scaled to a requested size.
 */
public class AvatarLoader {
    private final File dir;

    public AvatarLoader(Context context) {
        dir = new File(context.getCacheDir(), "avatar");
    }

    public File getCacheFile(String key) {
        return new File(dir, key == null ? "null" : key);
    }

    public boolean isCached(String key) {
        return getCacheFile(key).isFile();
    }

    public boolean save(String key, byte[] data) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, key + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        } catch (Exception e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(getCacheFile(key));
    }

    /** The cached image of key scaled to width x height, or null when it is not cached. */
    public Bitmap loadBitmap(String key, int width, int height) {
        File file = getCacheFile(key);
        if (!file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
