package com.ss.android.article.common.im;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.android.theme.NightModeHelper;

/**
 * Red badge with an unread count ("99+" above 99), dimmed in night mode.
 */
public class MineTagView extends TextView {
    private static final int DAY_BACKGROUND = 0xFFF85959;
    private static final int NIGHT_BACKGROUND = 0xFF935656;
    private static final int DAY_TEXT = Color.WHITE;
    private static final int NIGHT_TEXT = 0xFFCACACA;

    private int number;
    private Boolean nightMode;

    public MineTagView(Context context) {
        this(context, null);
    }

    public MineTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setIncludeFontPadding(false);
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (5 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        tryRefreshTheme();
    }

    public int getNumber() {
        return number;
    }

    /**
     * Shows the count; 0 or less shows an empty dot.
     */
    public void setNumber(int number) {
        this.number = number;
        if (number <= 0) {
            setText("");
        } else if (number > 99) {
            setText("99+");
        } else {
            setText(String.valueOf(number));
        }
    }

    /**
     * Reapplies the badge colours when night mode changed since the last call.
     */
    public void tryRefreshTheme() {
        boolean night = NightModeHelper.isNightMode();
        if (nightMode != null && nightMode == night) {
            return;
        }
        nightMode = night;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(night ? NIGHT_BACKGROUND : DAY_BACKGROUND);
        setBackgroundDrawable(background);
        setTextColor(night ? NIGHT_TEXT : DAY_TEXT);
    }
}
