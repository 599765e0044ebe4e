package com.ss.android.widget.datepicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item sits in the middle between two divider lines,
 * neighbours fade above and below; dragging moves the selection item by item.
 */
public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private int maxIndex = -1;
    private boolean cyclic;
    private String label;
    private int visibleItems = 7;
    private float lineSpacing = 1.6f;
    private int xOffset;
    private DividerType dividerType = DividerType.FILL;
    private boolean dividerVisible = true;
    private float downY;
    private int downItem;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(18 * density);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        setCurrentItem(Math.min(currentItem, Math.max(0, this.items.size() - 1)));
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        int last = items.size() - 1;
        if (maxIndex >= 0) {
            last = Math.min(last, maxIndex);
        }
        if (last < 0) {
            currentItem = 0;
        } else if (cyclic) {
            currentItem = ((index % (last + 1)) + last + 1) % (last + 1);
        } else {
            currentItem = Math.max(0, Math.min(index, last));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The highest index that can be selected (-1: no limit). */
    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        float px = sizeSp * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
        outerPaint.setTypeface(typeface);
        invalidate();
    }

    /** Number of items shown; 0 or less keeps the default of 7, even numbers are made odd. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            visibleItems = count % 2 == 0 ? count + 1 : count;
            requestLayout();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier >= 1.0f) {
            lineSpacing = multiplier;
            requestLayout();
        }
    }

    public void setTextXOffset(int xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) {
            dividerType = type;
        }
        invalidate();
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String textAt(int index) {
        int count = items.size();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return items.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f + xOffset;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            String text = textAt(currentItem + i);
            if (text == null) {
                continue;
            }
            if (i == 0 && label != null && label.length() > 0) {
                text = text + label;
            }
            canvas.drawText(text, x, centerY + i * h + baselineShift, i == 0 ? centerPaint : outerPaint);
        }
        if (dividerVisible) {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP) {
                String text = textAt(currentItem);
                float w = text == null ? 0 : centerPaint.measureText(text);
                left = x - w / 2 - 8;
                right = x + w / 2 + 8;
            }
            canvas.drawLine(left, centerY - h / 2, right, centerY - h / 2, dividerPaint);
            canvas.drawLine(left, centerY + h / 2, right, centerY + h / 2, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentItem(downItem - Math.round((event.getY() - downY) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) < itemHeight() / 4) {
                    // a tap above or below the middle moves one item that way
                    float centerY = getHeight() / 2f;
                    setCurrentItem(currentItem + Math.round((event.getY() - centerY) / itemHeight()));
                } else {
                    setCurrentItem(downItem - Math.round(dy / itemHeight()));
                }
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(downItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
