// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable is served, but decodes in a
// native library built only for Android devices, which the host JVM cannot load): shows the GIF's first frame as a still bitmap and reports the animation as completed once
// listeners are added.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final CopyOnWriteArrayList<AnimationListener> listeners = new CopyOnWriteArrayList<>();

    public GifDrawable(String filePath) throws IOException {
        if (filePath == null || !new File(filePath).isFile()) {
            throw new IOException("GIF file not found: " + filePath);
        }
        Bitmap decoded = BitmapFactory.decodeFile(filePath);
        if (decoded == null) {
            throw new IOException("Cannot decode GIF: " + filePath);
        }
        bitmap = decoded;
    }

    /** Sets the loop count (0 = endless); the still frame has no loops to count. */
    public void setLoopCount(int loopCount) {
    }

    /** Adds an animation listener; the still frame counts as one finished loop. */
    public void addAnimationListener(final AnimationListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAnimationCompleted();
                }
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
