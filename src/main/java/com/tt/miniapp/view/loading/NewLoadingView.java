package com.tt.miniapp.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that light up in turn while a mini app or game loads. */
public class NewLoadingView extends View {
    private static final long STEP = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mStep = (mStep + 1) % 3;
            invalidate();
            postDelayed(this, STEP);
        }
    };

    public NewLoadingView(Context context) {
        this(context, null);
    }

    public NewLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the first dot in front. */
    public void scrollToPlace() {
        mStep = 0;
        invalidate();
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mTick, STEP);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float r = Math.min(h / 2f, w / 10f);
        for (int i = 0; i < 3; i++) {
            mPaint.setColor(i == mStep ? Color.parseColor("#F85959") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(w / 2f + (i - 1) * r * 3, h / 2f, r, mPaint);
        }
    }
}
