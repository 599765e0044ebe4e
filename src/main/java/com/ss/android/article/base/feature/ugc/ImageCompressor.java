package com.ss.android.article.base.feature.ugc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ss.android.common.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shrinks a picture before upload: decodes it down-sampled so that its long side is at most
 * 1080 px times the given ratio, and writes it as a JPEG into the cache folder.
 */
public class ImageCompressor {
    private static final int BASE_SIDE = 1080;

    private ImageCompressor() {
    }

    /**
     * Returns the compressed copy, the original file when it is already small enough, or null when
     * it cannot be decoded or written.
     */
    public static File compressImage(String path, float ratio) {
        if (path == null) {
            return null;
        }
        File src = new File(path);
        if (!src.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int maxSide = (int) (BASE_SIDE * Math.max(ratio, 1f));
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= maxSide) {
            return src;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int sample = 1;
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong > maxSide) {
            float scale = (float) maxSide / decodedLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = AppContext.getAppContext() != null ? AppContext.getAppContext().getCacheDir() : src.getParentFile();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            return out;
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
