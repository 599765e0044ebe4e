package com.tt.miniapp.video.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin bar: played part, buffered part (secondary) and the rest, in percent. */
public class SSProgressBar extends View {
    private final Paint mPaint = new Paint();
    private int mProgress;
    private int mSecondaryProgress;

    public SSProgressBar(Context context) {
        this(context, null);
    }

    public SSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setSecondaryProgress(int progress) {
        mSecondaryProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getSecondaryProgress() {
        return mSecondaryProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawRect(0, 0, w * mSecondaryProgress / 100f, h, mPaint);
        mPaint.setColor(Color.parseColor("#F85959"));
        canvas.drawRect(0, 0, w * mProgress / 100f, h, mPaint);
    }
}
