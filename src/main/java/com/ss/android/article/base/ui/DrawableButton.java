package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small label button: an optional icon left of its text. Each setter's boolean says whether the
 * button lays itself out again at once.
 */
public class DrawableButton extends TextView {

    public DrawableButton(Context context) {
        this(context, null);
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
    }

    public void setText(CharSequence text, boolean relayout) {
        setText(text);
        update(relayout);
    }

    public void setButtonText(CharSequence text, boolean relayout) {
        setText(text, relayout);
    }

    public void setDrawable(Drawable drawable, boolean relayout) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(drawable, null, null, null);
        update(relayout);
    }

    public void setButtonIcon(Drawable drawable, boolean relayout) {
        setDrawable(drawable, relayout);
    }

    /** Size in pixels. */
    public void setTextSize(int px, boolean relayout) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        update(relayout);
    }

    public void setTextColor(ColorStateList colors, boolean relayout) {
        setTextColor(colors);
        update(relayout);
    }

    public void setTextBold(boolean bold) {
        setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void update(boolean relayout) {
        if (relayout) {
            requestLayout();
        }
        invalidate();
    }
}
