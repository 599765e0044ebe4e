/*
 * Builds a button selector from one drawable resource: the normal state shows the resource, and
 * the pressed state shows a copy faded to alpha 102 of 255, about 40% opacity.
 */
package com.tt.miniapp.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public class ImageUtil {
    public static StateListDrawable getBtnSelector(int drawable, Context context) {

        // A null context yields null instead of a selector.
        if (context == null) {
            return null;
        }

        Drawable de = context.getResources().getDrawable(
                drawable);
        StateListDrawable sd = new StateListDrawable();
        // On KITKAT and earlier, the faded copy is painted once into an ARGB bitmap of the
        // drawable's intrinsic size and that bitmap is used; later versions use the mutated copy
        // directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            int width = de.getIntrinsicWidth();
            int height = de.getIntrinsicHeight();

            Bitmap colorBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(colorBitmap);
            // 按下态半透明
            Drawable pressed = de.getConstantState().newDrawable();
            // mutate gives the copy its own state, so the alpha change does not reach the drawable
            // used for the default state.
            pressed.mutate().setAlpha(102);
            // 设置范围
            pressed.setBounds(0, 0, width, height);
            pressed.draw(canvas);
            BitmapDrawable bd = new BitmapDrawable(colorBitmap);
            sd.addState(new int[]{android.R.attr.state_pressed}, bd);
        } else {
            Drawable colordraw = de.getConstantState().newDrawable();
            colordraw.mutate().setAlpha(102);
            sd.addState(new int[]{android.R.attr.state_pressed}, colordraw);
        }
        // Added last because StateListDrawable uses the first matching state set, and the empty
        // set matches every state.
        sd.addState(new int[]{}, de);
        return sd;
    }

}
