package com.ss.android.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * An unread-count badge drawn over a target view: bindTarget wraps the target in a frame the badge
 * is laid over. A count of 0 hides the badge; outside exact mode counts over 99 show "99+".
 */
public class BadgeBuilder extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;
    private int badgeNumber;
    private boolean exactMode;
    private boolean drawStroke;
    private float padding;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public BadgeBuilder(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(11));
        padding = dp(5);
        offsetX = dp(1);
        offsetY = dp(1);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Lays the badge over the target (the target is wrapped in a frame in its parent). */
    public BadgeBuilder bindTarget(View target) {
        if (target == null) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.target = target;
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    public BadgeBuilder setExactMode(boolean exactMode) {
        this.exactMode = exactMode;
        invalidate();
        return this;
    }

    public BadgeBuilder setBadgeColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeBuilder setStroke(int color, float width, boolean isDp) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(isDp ? dp(width) : width);
        drawStroke = width > 0;
        invalidate();
        return this;
    }

    public BadgeBuilder setTextSize(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? sp(size) : size);
        invalidate();
        return this;
    }

    public BadgeBuilder setPadding(float padding, boolean isDp) {
        this.padding = isDp ? dp(padding) : padding;
        invalidate();
        return this;
    }

    public BadgeBuilder setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public BadgeBuilder setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? dp(offsetX) : offsetX;
        this.offsetY = isDp ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    public BadgeBuilder setOffset(float offsetX, float offsetY, boolean isDp) {
        return setGravityOffset(offsetX, offsetY, isDp);
    }

    public BadgeBuilder setBadgeNumber(int number) {
        badgeNumber = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** The text drawn: "" for a dot (negative count), the count, or "99+" outside exact mode. */
    public String getBadgeText() {
        if (badgeNumber < 0) {
            return "";
        }
        if (!exactMode && badgeNumber > 99) {
            return "99+";
        }
        return String.valueOf(badgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        String text = getBadgeText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = text.isEmpty() ? dp(8) : textHeight + dp(2);
        float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + padding * 2);
        float left;
        float top;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2 + offsetX;
        } else {
            left = getWidth() - width - offsetX;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2 + offsetY;
        } else {
            top = offsetY;
        }
        rect.set(left, top, left + width, top + height);
        float radius = height / 2;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (drawStroke) {
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        if (!text.isEmpty()) {
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
