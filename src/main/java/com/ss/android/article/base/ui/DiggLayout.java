package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.android.theme.ThemeResourceHelper;

/**
 * The digg button: an icon and a count. Selected (digged) shows the lit icon and colour.
 */
public class DiggLayout extends TextView {
    private int iconRes;
    private int iconSelectedRes;
    private int textColorRes;
    private int textColorSelectedRes;
    private boolean nightMode;
    private DiggAnimationHelper diggAnimation;

    public DiggLayout(Context context) {
        this(context, null);
    }

    public DiggLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setDrawableResources(int iconRes, int iconSelectedRes, boolean nightMode) {
        this.iconRes = iconRes;
        this.iconSelectedRes = iconSelectedRes;
        this.nightMode = nightMode;
        refresh();
    }

    public void setTextColorResources(int colorRes, int selectedColorRes) {
        this.textColorRes = colorRes;
        this.textColorSelectedRes = selectedColorRes;
        refresh();
    }

    /** Size in pixels. */
    public void setTextSize(float px) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setDrawablePadding(float px) {
        setCompoundDrawablePadding((int) px);
    }

    public void setDiggAnimationView(DiggAnimationHelper diggAnimation) {
        this.diggAnimation = diggAnimation;
    }

    public void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        int icon = isSelected() ? iconSelectedRes : iconRes;
        if (icon != 0) {
            setCompoundDrawablesWithIntrinsicBounds(ThemeResourceHelper.getThemedResource(icon, nightMode), 0, 0, 0);
        }
        int color = isSelected() ? textColorSelectedRes : textColorRes;
        if (color != 0) {
            setTextColor(getResources().getColor(ThemeResourceHelper.getThemedResource(color, nightMode)));
        }
    }
}
