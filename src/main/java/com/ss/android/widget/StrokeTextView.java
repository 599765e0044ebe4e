/*
 * Draws a TextView's text with a white outline. onDraw strokes each laid-out line with a separate
 * paint that copies the view's own size, typeface, flags and alpha, and then lets the normal
 * TextView draw the fill on top. A second TextView, built from the same constructor arguments and
 * given stroke styling in initPaint, receives this view's layout params, text, measure specs and
 * layout bounds.
 */
package com.ss.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StrokeTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    private TextPaint strokePaint;
    private TextView innerTextView;

    public StrokeTextView(Context context) {
        super(context);
        // The inner view has to exist before initPaint runs, because initPaint reads and styles
        // its paint. Every constructor follows this order.
        innerTextView = new TextView(context);
        initPaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerTextView = new TextView(context, attrs);
        initPaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerTextView = new TextView(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Gives the inner view a 2 dp stroke paint, white text and this view's gravity as it is at
     * this moment. It also creates strokePaint, which onDraw uses without a null check, so this
     * method must run before the first draw.
     */
    public void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22439, new Class[0], Void.TYPE);
            return;
        }
        TextPaint paint = innerTextView.getPaint();
        paint.setStrokeWidth(UIUtils2.dpToPx(getContext(), 2.0f));
        paint.setStyle(Paint.Style.STROKE);

        innerTextView.setTextColor(Color.parseColor("#ffffffff"));
        innerTextView.setGravity(getGravity());

        strokePaint = new TextPaint();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 22440, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 22440, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE);
            return;
        }
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 22441, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 22441, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence text = innerTextView.getText();
        // Text is copied to the inner view only when the two differ, and a redraw is then queued
        // on this view.
        if (text == null || !text.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte)1 : (byte)0), left, top, right, bottom}, this, patchRedirect, false, 22442, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte)1 : (byte)0), left, top, right, bottom}, this, patchRedirect, false, 22442, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The inner view gets the same parent-relative bounds that this view was given.
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 22443, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 22443, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Draw a white outline of the text first, then the regular text on top of it.
        TextPaint paint = getPaint();
        // strokePaint is refreshed from the view's paint on every draw, so later changes to text
        // size, typeface or alpha also reach the outline.
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#ffffff"));
        // This is a raw width of 5 pixels and does not scale with screen density, unlike the inner
        // view's 2 dp stroke.
        strokePaint.setStrokeWidth(5);
        String txt = getText().toString();
        // Each line is outlined where the layout puts it, so gravity, padding and wrapping match
        // the fill drawn by super.onDraw.
        Layout layout = getLayout();
        // getLayout returns null until the first layout, and in that case the loop draws no
        // outline and only the fill appears.
        for (int i = 0; layout != null && i < layout.getLineCount(); i++) {
            canvas.drawText(txt, layout.getLineStart(i), layout.getLineVisibleEnd(i), getCompoundPaddingLeft() + layout.getLineLeft(i),
                    getBaseline() - layout.getLineBaseline(0) + layout.getLineBaseline(i), strokePaint);
        }

        // The stroke is centred on the glyph edges, so the fill drawn here covers its inner half
        // and about 2.5 px of white stays visible outside.
        super.onDraw(canvas);
    }
}
