/*
 * Image view that lightens itself while pressed by laying a half-transparent white color filter
 * over the image, and removes the filter on release.
 */
package com.ss.android.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlphaImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fraction of full opacity for the pressed overlay; 0.5 gives 255 × 0.5 = 127.5, truncated to
     * alpha 127.
     */
    private float alpha = 0.5F;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{new Byte(pressed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15013, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pressed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15013, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(Color.argb((int) (255.0f * this.alpha), 255, 255, 255));
        } else {
            // This clears any color filter, including one set by other code.
            clearColorFilter();
        }
    }
}
