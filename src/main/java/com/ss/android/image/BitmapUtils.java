/*
 * Decodes local image files into bitmaps sized for display, and checks url schemes. decodeScaled
 * reads the file's bounds and works out a target size that either fits inside or covers the
 * requested box. It decodes with a factor from calculateInSampleSize, draws the result onto a
 * bitmap of exactly the target size, then applies the EXIF rotation. decodeSquareThumb runs the
 * covering mode and crops the centered square. Each method first asks PatchProxy whether
 * patchRedirect takes the call, and if so returns the dispatched result instead of running its
 * body.
 */
package com.ss.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class BitmapUtils {
    /**
     * Handed to PatchProxy on every call; the local body runs only when isSupport answers false.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isHttpUrl(String checkURL) {
        if (PatchProxy.isSupport(new Object[]{checkURL}, null, patchRedirect, true, 17669, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{checkURL}, null, patchRedirect, true, 17669, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else {
            if (checkURL != null) {
                checkURL = checkURL.toLowerCase();
            }

            return checkURL != null && (checkURL.startsWith("http://") || checkURL.startsWith("https://"));
        }
    }

    /**
     * Returns null when the bounds are unreadable, a target side truncates to zero, or a decode or
     * allocation runs out of memory. With fit true the image is scaled to lie inside rw by rh.
     * With fit false it is scaled to cover the box, even enlarging it, so one side may exceed the
     * box. An image already within the box keeps its own size in both modes.
     */
    public static Bitmap decodeScaled(String path, float rw, float rh, boolean fit) {
        if (PatchProxy.isSupport(new Object[]{path, new Float(rw), new Float(rh), new Byte(fit ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 17670, new Class[]{String.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{path, new Float(rw), new Float(rh), new Byte(fit ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 17670, new Class[]{String.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Bitmap.class);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the image dimensions into options
            BitmapFactory.decodeFile(path, options);
            int originH = options.outHeight;
            int originW = options.outWidth;
            if (originH > 0 && originW > 0) {
                float ra;
                float rb;
                // Example for a 2000x1000 image and a 400x400 box: ra is 2 and rb is 1. Fit mode
                // gives 400x200 here, while the cover branch below gives 800x400.
                if (fit) {
                    if (originH <= rh && originW <= rw) {
                        rh = (float) originH;
                        rw = (float) originW;
                    } else {
                        ra = (float) originW / (float) originH;
                        rb = rw / rh;
                        // An image relatively taller than the box is bound by the box height, and
                        // a wider one by the box width. Equal ratios take the box as is. The int
                        // casts truncate to whole pixels.
                        if (ra < rb) {
                            rw = (float) ((int) ((float) originW * (rh / (float) originH)));
                            rh = (float) ((int) rh);
                        } else if (ra > rb) {
                            rh = (float) ((int) ((float) originH * (rw / (float) originW)));
                            rw = (float) ((int) rw);
                        } else {
                            rh = (float) ((int) rh);
                            rw = (float) ((int) rw);
                        }
                    }
                } else if (originH <= rh && originW <= rw) {
                    rh = (float) originH;
                    rw = (float) originW;
                } else {
                    ra = (float) originW / (float) originH;
                    rb = rw / rh;
                    // Mirror of the fit case: the side that would fall short is pinned to the box,
                    // and the other grows past it.
                    if (ra < rb) {
                        rh = (float) ((int) ((float) originH * (rw / (float) originW)));
                        rw = (float) ((int) rw);
                    } else if (ra > rb) {
                        rw = (float) ((int) ((float) originW * (rh / (float) originH)));
                        rh = (float) ((int) rh);
                    } else {
                        rh = (float) ((int) rh);
                        rw = (float) ((int) rw);
                    }
                }

                // A tiny box or an extreme ratio can truncate a side to zero, which createBitmap
                // could not allocate, so that case returns null.
                if (rh > 0.0F && rw > 0.0F) {
                    // At this point outWidth and outHeight still hold the original size from the
                    // bounds pass, which calculateInSampleSize reads.
                    options.inSampleSize = calculateInSampleSize(options, (int) rw, (int) rh);
                    options.inJustDecodeBounds = false;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    options.inTempStorage = new byte[16384];

                    Bitmap inBm;
                    try {
                        inBm = BitmapFactory.decodeFile(path, options);
                    } catch (OutOfMemoryError e) {
                        return null;
                    }

                    // After the real decode, outWidth and outHeight hold the sampled size, so
                    // these factors stretch it exactly onto the target. Example: a 1000x500 decode
                    // into 800x400 gives 0.8. Drawn centered at (-100, -50) and scaled about (400,
                    // 200), its edges land on 0 and 800.
                    float scaleX = rw / (float) options.outWidth;
                    float scaleY = rh / (float) options.outHeight;
                    float pivotX = rw / 2.0F;
                    float pivotY = rh / 2.0F;
                    Matrix scale = new Matrix();
                    scale.setScale(scaleX, scaleY, pivotX, pivotY);

                    Bitmap scaledBitmap;
                    try {
                        scaledBitmap = Bitmap.createBitmap((int) rw, (int) rh, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        return null;
                    }

                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.setMatrix(scale);
                    canvas.drawBitmap(inBm, pivotX - (float) (inBm.getWidth() / 2), pivotY - (float) (inBm.getHeight() / 2), new Paint(2));
                    inBm.recycle();

                    try {
                        ExifInterface exif = new ExifInterface(path);
                        // EXIF orientations 6, 3 and 8 become rotations of 90, 180 and 270
                        // degrees. Any other value, including 0 when the tag is absent, keeps the
                        // identity matrix. A 90 or 270 degree turn swaps the returned width and
                        // height.
                        int orientation = exif.getAttributeInt("Orientation", 0);
                        Matrix matrix = new Matrix();
                        if (orientation == 6) {
                            matrix.postRotate(90.0F);
                        } else if (orientation == 3) {
                            matrix.postRotate(180.0F);
                        } else if (orientation == 8) {
                            matrix.postRotate(270.0F);
                        }

                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return scaledBitmap;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Example: an 800x400 cover-mode result gives len 400 and a crop starting at (200, 0). Returns
     * null if decoding or the crop fails.
     */
    public static Bitmap decodeSquareThumb(String path, float rw, float rh) {
        if (PatchProxy.isSupport(new Object[]{path, new Float(rw), new Float(rh)}, null, patchRedirect, true, 17671, new Class[]{String.class, Float.TYPE, Float.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{path, new Float(rw), new Float(rh)}, null, patchRedirect, true, 17671, new Class[]{String.class, Float.TYPE, Float.TYPE}, Bitmap.class);
        } else {
            Bitmap ori = decodeScaled(path, rw, rh, false);
            if (ori == null) {
                return null;
            } else {
                int len = ori.getHeight() > ori.getWidth() ? ori.getWidth() : ori.getHeight();

                try {
                    return Bitmap.createBitmap(ori, (ori.getWidth() - len) / 2, (ori.getHeight() - len) / 2, len, len);
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }
        }
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor one
     * step at a time until the sampled pixel count is at most twice the requested count. Example:
     * 2000x1000 to 800x400 gives round(2.5) = 3 on both axes; 2,000,000 / 9 is below 640,000, so 3
     * is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 17672, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, patchRedirect, true, 17672, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            // A source already within the request keeps 1. The loop then never runs, because its
            // pixel count stays below the cap.
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = Math.round((float) height / (float) reqHeight);
                int halfWidth = Math.round((float) width / (float) reqWidth);
                inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
            }

            float totalPixels = (float) (width * height);

            for (float totalReqPixelsCap = (float) (reqWidth * reqHeight * 2); totalPixels / (float) (inSampleSize * inSampleSize) > totalReqPixelsCap; ++inSampleSize) {
                ;
            }

            return inSampleSize;
        }
    }
}
