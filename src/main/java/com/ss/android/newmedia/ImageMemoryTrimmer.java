package com.ss.android.newmedia;

import android.content.Context;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Frees Picasso's memory cache when the system asks the app to trim memory. Picasso 2.5.2 only
 * offers clearing the whole cache, so the cache is cleared when it holds more than
 * 1/heapDivision of its maximum size.
 */
final class ImageMemoryTrimmer {
    private ImageMemoryTrimmer() {
    }

    static void trim(Context context, int heapDivision) {
        try {
            Picasso picasso = Picasso.with(context);
            // Picasso keeps its cache in a package-private field; Cache itself is public.
            Field field = Picasso.class.getDeclaredField("cache");
            field.setAccessible(true);
            Cache cache = (Cache) field.get(picasso);
            if (cache != null && heapDivision > 0 && cache.size() > cache.maxSize() / heapDivision) {
                cache.clear();
            }
        } catch (Throwable ignored) {
        }
    }
}
