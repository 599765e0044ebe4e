package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of a name and its badges: children are laid out in order and the first (the name)
 * gives way when the row runs out of room.
 */
public class PriorityLinearLayout extends LinearLayout {

    public PriorityLinearLayout(Context context) {
        this(context, null);
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int used = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                used += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        if (used >= getMeasuredWidth()) {
            // The badges got only what the name left: measured again with the name weighted, the
            // badges take their own width and the name shrinks by what is missing.
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            float weight = lp.weight;
            lp.weight = 1;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            lp.weight = weight;
        }
    }
}
