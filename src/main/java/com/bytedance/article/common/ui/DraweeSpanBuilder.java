/*
 * Collects the settings for a DraweeSpan and builds it. These are a required uri, baseline or
 * bottom alignment, a size that defaults to 100 by 100 pixels, padding and a fallback drawable.
 * build supplies a transparent fallback of that size when none is set, copies size and padding
 * into the span, and then sizes its wrapper.
 */
package com.bytedance.article.common.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DraweeSpanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect; // 此处用的美团robust热更新插桩
    String uri;
    boolean fixedSize;
    int width = 100;
    int height = 100;
    int verticalAlignment = DynamicDrawableSpan.ALIGN_BOTTOM;
    Rect padding = new Rect();
    Drawable placeholder;

    public DraweeSpanBuilder(String uri, boolean alignBaseline) {
        this.uri = uri;
        // An empty string still passes this check, and such a span never starts a load.
        if (uri == null) {
            throw new NullPointerException("Attempt to create a DraweeSpan with null uri string!");
        }
        if (alignBaseline) {
            verticalAlignment = DynamicDrawableSpan.ALIGN_BASELINE;
        }
    }

    public DraweeSpanBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }


    public DraweeSpan build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], DraweeSpan.class)) {
            return (DraweeSpan) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], DraweeSpan.class);
        }
        if (placeholder == null) {
            // The fallback becomes the span's default drawable, and its bounds are set to the
            // requested size.
            placeholder = new ColorDrawable(Color.TRANSPARENT);
            placeholder.setBounds(0, 0, width, height);
        }
        DraweeSpan draweeSpan = new DraweeSpan(uri, verticalAlignment, placeholder, fixedSize);
        draweeSpan.size.set(width, height);
        // Bottom padding is forced to 0, since getSize only reads top, left and right.
        draweeSpan.padding.set(padding.left, padding.top, padding.right, 0);
        draweeSpan.updateBounds();

        return draweeSpan;
    }

}
