package com.bytedance.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** View, size and toast helpers shared by every screen. */
public class UIUtils2 {
    /** "Keep the current value" marker for updateLayout/updateLayoutMargin. */
    public static final int LAYOUT_PARAMS_KEEP_OLD = -3;

    /** Result of ellipsize: the text that fits and its measured width in px. */
    public static class EllipsisResult {
        public String text;
        public int width;
    }

    public static final EllipsisResult ellipsisResult = new EllipsisResult();

    public static float dip2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float dipToPx(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dip2Px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static float sp2Px(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int floatToInt(float f) {
        return (int) (f + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : (int) dip2Px(context, 25);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    public static void clearAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            view.clearAnimation();
        }
    }

    /** Drops any running animation and restores full size and opacity. */
    public static void resetViewState(View view) {
        if (view == null) return;
        view.clearAnimation();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        if (view != null) view.setBackground(drawable);
    }

    public static void setViewBackground(View view, int resId) {
        if (view != null) view.setBackgroundResource(resId);
    }

    public static void setViewBackgroundColor(View view, Resources res, int colorRes) {
        if (view != null && res != null) view.setBackgroundColor(res.getColor(colorRes));
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null && !TextUtils.equals(view.getText(), text)) view.setText(text);
    }

    public static void setViewText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Sets width/height; LAYOUT_PARAMS_KEEP_OLD (-3) keeps a value. */
    public static void updateLayout(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        if (width != LAYOUT_PARAMS_KEEP_OLD) lp.width = width;
        if (height != LAYOUT_PARAMS_KEEP_OLD) lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Sets margins; LAYOUT_PARAMS_KEEP_OLD (-3) keeps a margin. */
    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != LAYOUT_PARAMS_KEEP_OLD) lp.leftMargin = left;
        if (top != LAYOUT_PARAMS_KEEP_OLD) lp.topMargin = top;
        if (right != LAYOUT_PARAMS_KEEP_OLD) lp.rightMargin = right;
        if (bottom != LAYOUT_PARAMS_KEEP_OLD) lp.bottomMargin = bottom;
        view.setLayoutParams(lp);
    }

    /** 9999 -> "9999", 12345 -> "1.2万", 123456789 -> "1.2亿". */
    public static String getDisplayCount(int count) {
        if (count < 10000) return String.valueOf(Math.max(count, 0));
        if (count < 100000000) return trimOne(count / 10000.0) + "万";
        return trimOne(count / 100000000.0) + "亿";
    }

    private static String trimOne(double v) {
        String s = String.format(java.util.Locale.US, "%.1f", Math.floor(v * 10) / 10);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /**
     * Fits text into maxWidth px with paint; when it does not fit, cuts it and appends "…"
     * (ellipsisWidth px wide). The result goes into out.
     */
    public static void ellipsize(String text, int maxWidth, Paint paint, int ellipsisWidth, EllipsisResult out) {
        out.text = "";
        out.width = 0;
        if (text == null || text.length() == 0 || maxWidth <= 0 || paint == null) return;
        float full = paint.measureText(text);
        if (full <= maxWidth) {
            out.text = text;
            out.width = floatToInt(full);
            return;
        }
        int avail = maxWidth - ellipsisWidth;
        if (avail <= 0) return;
        int n = paint.breakText(text, true, avail, null);
        if (n <= 0) return;
        out.text = text.substring(0, n) + '\u2026';
        out.width = floatToInt(paint.measureText(text, 0, n)) + ellipsisWidth;
    }

    public static void displayToastWithIcon(Context context, int iconRes, int textRes) {
        if (context == null) return;
        displayToastWithIcon(context, iconRes, context.getString(textRes));
    }

    public static void displayToastWithIcon(Context context, int iconRes, String text) {
        if (context == null) return;
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, Toast.LENGTH_SHORT);
        if (iconRes != 0) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int pad = (int) dip2Px(context, 12);
            layout.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
            TextView tv = new TextView(context);
            tv.setText(text);
            layout.addView(tv);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showIconToast(Context context, int iconRes, String text) {
        displayToastWithIcon(context, iconRes, text);
    }

    /** Toast with an icon drawable id and a text resource id. */
    public static void showIconToast(Context context, int iconRes, int textRes) {
        displayToastWithIcon(context, iconRes, textRes);
    }

    /** Toast with an icon drawable id and a text resource id (see com.ss.android.image.ToastText). */
    public static void showToast(Context context, int iconRes, int textRes) {
        displayToastWithIcon(context, iconRes, textRes);
    }

    public static void showToast(Context context, int iconRes, String text) {
        displayToastWithIcon(context, iconRes, text);
    }
}
