package com.ss.android.article.base.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.android.article.base.feature.feed.pool.ViewPool;
import com.ss.android.article.base.ui.PriorityLinearLayout;
import com.ss.android.image.loader.AbstractImageLoader;
import com.ss.android.image.model.ImageInfo;

import java.util.List;

/**
 * Adds a user's small badge icons after the name in a row, and takes them back into a view pool.
 * Badge views are tagged so the name and other fixed children are left alone.
 */
public class UserIconLayoutHelper {
    static final String ICON_TAG = "user_icon";
    static final int POOL_TYPE = 0;

    private UserIconLayoutHelper() {
    }

    public static void bindIcons(Context context, AbstractImageLoader imageLoader, List<String> icons, int height,
                                 PriorityLinearLayout layout, ViewPool<View> pool, int width) {
        recycleIcons(layout, 0, imageLoader, pool);
        if (icons == null || layout == null) {
            return;
        }
        for (String url : icons) {
            View view = pool != null ? pool.acquire(POOL_TYPE) : null;
            ImageView icon = view instanceof ImageView ? (ImageView) view : new ImageView(context);
            icon.setTag(ICON_TAG);
            layout.addView(icon, new LinearLayout.LayoutParams(width, height));
            if (imageLoader != null) {
                imageLoader.bindImage(icon, new ImageInfo(url, null), true);
            }
        }
    }

    /** Takes the badge icons out of the row, keeping its first keep children. */
    public static void recycleIcons(PriorityLinearLayout layout, int keep, AbstractImageLoader imageLoader, ViewPool<View> pool) {
        if (layout == null) {
            return;
        }
        for (int i = layout.getChildCount() - 1; i >= keep; i--) {
            View child = layout.getChildAt(i);
            if (ICON_TAG.equals(child.getTag())) {
                layout.removeViewAt(i);
                if (pool != null) {
                    pool.release(POOL_TYPE, child);
                }
            }
        }
    }
}
