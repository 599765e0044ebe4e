/*
 * A horizontal progress bar, fixed to a 0–100 range, that paints a centred status label over
 * itself for an app download. Callers drive it with setState or setStateAndProgress, using state
 * codes 0 to 5. applyState swaps the background drawable and the label colour for the code. onDraw
 * draws the text chosen by getStateText after the bar itself. The progress field feeds only the
 * downloading label and changes only through setStateAndProgress. Both constructors run init,
 * which creates paint before anything else touches it.
 */
package com.ss.android.newmedia.download.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.R;

public class WebViewDownloadProgressView extends ProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Measured in dip and converted to pixels each time it is applied to paint.
     */
    private float textSize = 16f;
    private Paint paint;
    /**
     * Reused on every draw instead of allocating a new Rect each frame.
     */
    Rect textBounds = new Rect();

    /**
     * State code: 0 idle, 1 downloading, 2 paused, 3 finished, 4 installed, 5 failed, matching the
     * string resources that getStateText picks.
     */
    private int state;
    /**
     * The last percentage passed to setStateAndProgress, formatted into the downloading label. It
     * is kept apart from the bar's own progress, which applyState can force to 0 or 100.
     */
    private int progress;

    public WebViewDownloadProgressView(Context context) {
        // Passing the horizontal style attribute gives a bar rather than a spinner when no XML
        // attributes are supplied.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        init(context, null);
    }

    public WebViewDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false, 19230, new Class[] {
                Context.class, AttributeSet.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false, 19230,
                    new Class[] { Context.class, AttributeSet.class }, void.class);
            return;
        }
        this.context = context;
        // Determinate mode with a max of 100 makes progress values percentages. The indeterminate
        // drawable is set but not used while indeterminate is false.
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(this.context,
                android.R.drawable.progress_indeterminate_horizontal));
        setProgressDrawable(getResources().getDrawable(R.drawable.download_progress_horizontal));
        setBackgroundDrawable(getResources().getDrawable(R.drawable.download_progress_bg_normal));
        setMax(100);

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(UIUtils2.dip2Px(this.context, textSize));
        // A monospace face gives every digit the same width, so the label does not shift as the
        // percentage changes.
        paint.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[] { canvas }, this, changeQuickRedirect, false, 19231, new Class[] { Canvas.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { canvas }, this, changeQuickRedirect, false, 19231, new Class[] { Canvas.class }, void.class);
            return;
        }
        super.onDraw(canvas);
        // The label is drawn after super.onDraw so it sits on top of the bar.
        drawCenteredText(canvas, getStateText(state));
    }

    private void drawCenteredText(Canvas canvas, String text) {
        if (PatchProxy.isSupport(new Object[] { canvas, text }, this, changeQuickRedirect, false, 19232, new Class[] { Canvas.class, String.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { canvas, text }, this, changeQuickRedirect, false, 19232, new Class[] { Canvas.class, String.class }, void.class);
            return;
        }
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // getTextBounds measures relative to a baseline at the origin, so subtracting the box
        // centre from the view centre centres the text. Example: width 200, height 40 and bounds
        // (0,-12)-(60,0) give a box centre of (30,-6) and a draw point of (70,26).
        canvas.drawText(text, (getWidth() >> 1) - textBounds.centerX(), (getHeight() >> 1) - textBounds.centerY(), paint);
    }

    private void applyState(int state) {
        if (PatchProxy.isSupport(new Object[] { state }, this, changeQuickRedirect, false, 19233, new Class[] { int.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { state }, this, changeQuickRedirect, false, 19233, new Class[] { int.class }, void.class);
            return;
        }
        // Codes 1–2 switch to the active look without touching progress. Codes 3–4 fill the bar
        // and use the active look. Codes 0 and 5 clear the bar and return to the normal look. Any
        // other code changes nothing here.
        switch (state) {
            case 1:
            case 2:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.download_progress_bg_active));
                paint.setColor(getResources().getColor(R.color.download_text_active));
                break;
            case 3:
            case 4:
                setProgress(100);
                setBackgroundDrawable(getResources().getDrawable(R.drawable.download_progress_bg_active));
                paint.setColor(getResources().getColor(R.color.download_text_active));
                break;
            case 0:
            case 5:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.download_progress_bg_normal));
                setProgress(0);
                paint.setColor(getResources().getColor(R.color.download_text_normal));
                break;
        }
    }

    private String getStateText(int state) {
        if (PatchProxy.isSupport(new Object[] { state }, this, changeQuickRedirect, false, 19234, new Class[] { int.class }, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] { state }, this, changeQuickRedirect, false, 19234, new Class[] { int.class }, String.class);
        }
        switch (state) {
            case 0:
                return getResources().getString(R.string.download_state_idle);
            case 1:
                // This is the only label that uses the progress field, passed in as a format
                // argument.
                return getResources().getString(R.string.download_state_downloading, progress);
            case 2:
                return getResources().getString(R.string.download_state_paused);
            case 3:
                return getResources().getString(R.string.download_state_finished);
            case 4:
                return getResources().getString(R.string.download_state_installed);
            case 5:
                return getResources().getString(R.string.download_state_failed);
            default:
                return getResources().getString(R.string.download_state_idle);
        }
    }

    /**
     * Recomputes the pixel size from the new dip value and invalidates, so the next onDraw uses
     * the new size.
     */
    public void setTextSize(float size) {
        this.textSize = size;
        paint.setTextSize(UIUtils2.dip2Px(this.context, textSize));
        invalidate();
    }

    public void setState(int state) {
        if (PatchProxy.isSupport(new Object[] { state }, this, changeQuickRedirect, false, 19235, new Class[] { int.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { state }, this, changeQuickRedirect, false, 19235, new Class[] { int.class }, void.class);
            return;
        }
        // setState leaves the progress field alone, so a state of 1 set here shows the last
        // percentage given to setStateAndProgress.
        this.state = state;
        applyState(this.state);
        invalidate();
    }

    public void setStateAndProgress(int state, int progress) {
        if (PatchProxy.isSupport(new Object[] { state, progress }, this, changeQuickRedirect, false, 19236, new Class[] {
                int.class, int.class }, void.class)) {
            PatchProxy.accessDispatch(new Object[] { state, progress }, this, changeQuickRedirect, false, 19236,
                    new Class[] { int.class, int.class }, void.class);
            return;
        }
        this.state = state;
        // applyState runs before the bar's progress is set, so the given value overrides the 0 or
        // 100 that applyState forces. For example, setStateAndProgress(3, 40) leaves the bar at 40
        // under the finished label.
        applyState(this.state);
        super.setProgress(progress);
        this.progress = progress;
        invalidate();
    }
}
