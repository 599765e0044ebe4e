/*
 * A TextView that shows rich text and, when the laid-out text runs past maxLines, cuts it and
 * appends either an ASCII ellipsis or a string resource whose last two characters carry a
 * ColorClickableSpan. setText measures the incoming text with a StaticLayout at the view's current
 * text width, adjusts icon spans at line starts, and then either builds the cut text itself or
 * falls back to the platform's end-ellipsizing with maxLines. DraweeSpan images in the text are
 * attached to and detached from the view as it enters and leaves the window, and around each text
 * change. Touches go to the default handling only when a clickable span lies under the finger;
 * other taps can be turned into performClick(). Set maxLines, defaultLines and endWithFullText
 * before setText, since the cut is computed only there.
 */
package com.bytedance.article.common.ui.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bytedance.article.common.ui.DraweeSpan;
import com.bytedance.article.common.ui.DrawableMarginSpan;
import com.bytedance.article.common.utils.IconTextBuilder;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.R;
import com.ss.android.article.base.utils.span.ClickMovementMethod;
import com.ss.android.article.base.utils.span.ColorClickableSpan;
import com.ss.android.article.base.utils.EllipsisMeasureUtils;
import com.ss.android.emoji.util.EmojiTextUtils;

/**
 * RichTextView with ellipsis.
 * <p/>
 * Used to display rich text, supporting emoji face, url image, special spans, and so on.
 * <p>
 * 这个RichTextView可以设置最大行数，当超出最大行数时会加上省略号。同时提供外部回调。
 */
public class EllipsisRichTextView extends TextView {
    /**
     * Read by the PatchProxy.isSupport guard at the top of each guarded method; when support is
     * reported, PatchProxy.accessDispatch supplies the result and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // if max line is more than this value,then default is this value
    private int defaultLines;
    // if textview have rich span
    private boolean hasRichSpans;
    // max lines shown before the text is cut
    private int maxLines;
    // layout used to find line bounds of the text
    private StaticLayout staticLayout;
    // if true, cut text ends with the full-text link
    private boolean endWithFullText;
    // if have click listener,set the whole view also can performClick().
    private boolean clickableForNotRichText;
    // record the lines
    private int lineCount;
    // if 使用ASCII码的省略号
    private boolean useAsciiEllipsis;
    // spanClick listener
    private ColorClickableSpan.OnSpanClickListener spanClickListener;
    // click listener of ending with (全文)
    private EllipsisTextClickListener ellipsisClickListener;
    // before view detached,if images are attached.
    private boolean imagesAttached;
    /**
     * Held for callers; nothing in this class reads it.
     */
    private DealSpanInterceptor dealSpanInterceptor;

    protected EllipsisRichTextView() {
        super(null);
    }

    public EllipsisRichTextView(Context context) {
        super(context);
    }

    public EllipsisRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the event to the default handling only when a clickable span is hit on ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each guard passes a distinct integer id with the argument values and types, so the
        // redirect can tell the methods apart.
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 567, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 567, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        boolean eventConsumed = false;
        ColorClickableSpan clickSpan = null;
        try {
            // Any exception while locating the span is swallowed and leaves clickSpan null, so the
            // touch is treated as a tap outside rich text.
            clickSpan = findClickSpan(this, new SpannableString(getText()), event);
        } catch (Exception e) {
        }
        switch (event.getAction()) {
            // Returning false on ACTION_DOWN means Android delivers no further events of that
            // gesture, so a tap outside a span fires performClick() at once on the down event
            // rather than on release.
            case MotionEvent.ACTION_DOWN:
                if (clickSpan != null) {
                    eventConsumed = super.onTouchEvent(event);
                } else if (clickableForNotRichText) {
                    performClick();
                }
                break;
            default:
                // Later events reach here only after ACTION_DOWN was consumed over a span, letting
                // the movement method finish the span click.
                eventConsumed = super.onTouchEvent(event);
                break;
        }
        return eventConsumed;
    }

    @Override
    public boolean performClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.performClick();
    }

    /**
     * 设置点击非富文本区域时是否调用performClick()。
     */
    public void setClickableForNotRichText(boolean isOnClickable) {
        this.clickableForNotRichText = isOnClickable;
    }

    /**
     * 如果设置了这个属性，则文本超出最大行数时会截断并在末尾加上(全文)
     */
    public void setEndWithFullText(boolean endWithFullText) {
        this.endWithFullText = endWithFullText;
    }


    @Override
    public void setTextSize(int unit, float size) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unit), new Float(size)}, this, changeQuickRedirect, false, 573, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(unit), new Float(size)}, this, changeQuickRedirect, false, 573, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        float textSizeBeforeSet = getTextSize();
        super.setTextSize(unit, size);
        // Comparing the size in pixels before and after skips the emoji rebuild when the unit and
        // value resolve to the same size. The rebuild goes through setText, so the ellipsis cut is
        // recomputed too.
        if (textSizeBeforeSet != getTextSize()) {
            // It may change emoji face size, if text size is changed.
            setText(EmojiTextUtils.buildEmojiSpannable(getContext(), getText(), getTextSize(), true));
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.isSupport(new Object[]{text, type}, this, changeQuickRedirect, false, 574, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, type}, this, changeQuickRedirect, false, 574, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE);
            return;
        }
        boolean isAttached = imagesAttached;
        // Images of the old text are detached before it is replaced, because getImages reads the
        // spans of whatever text the view currently holds.
        if (hasRichSpans && isAttached) {
            detachImages();
            hasRichSpans = false;
        }

        if (text instanceof Spanned) {
            // For non-Spanned text the flag is not recomputed here.
            hasRichSpans = ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class).length > 0;
        }
        // The incoming text is laid out at the view's text width to find its lines; before the
        // view has a width there is no layout and no line count.
        int layoutWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        staticLayout = text != null && layoutWidth > 0 ? new StaticLayout(text, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()) : null;
        // A zero lineCount makes the ellipsis branch below fail its first test, so such text takes
        // the fallback path.
        lineCount = staticLayout != null ? staticLayout.getLineCount() : 0;
        updateImageSpans(text);
        if (lineCount > maxLines && staticLayout != null && maxLines > 0 && endWithFullText) {
            // The cut line is capped by defaultLines when one is set, e.g. maxLines 5 and
            // defaultLines 3 cut after line index 2; with maxLines 3 the index is also 2.
            int maxLineIndex = maxLines > defaultLines && defaultLines > 0 ? defaultLines - 1 : maxLines - 1;
            int end = staticLayout.getLineEnd(maxLineIndex);
            int start = staticLayout.getLineStart(maxLineIndex);
            int length = text.length();
            String ellipsisStr = useAsciiEllipsis ? "..." : getContext().getString(R.string.ellipsis_full_text);
            // end < length requires text beyond the cut line, so text that ends exactly on the
            // last allowed line is not cut. The other two tests require a cut line that ends past
            // the ellipsis length and has a valid start.
            if (end < length && end - ellipsisStr.length() > 0 && start >= 0) {
                // The cut index is the line end minus the count returned by breakMiddle. For
                // example, an end of 60 and a return value of 8 give 52. The result is then
                // clamped into 0..text.length() so subSequence cannot throw.
                int ellipseIndex = end - EllipsisMeasureUtils.breakMiddle(getPaint(), ellipsisStr, text, start, end, staticLayout.getWidth(), 2.0f);
                if (ellipseIndex < 0) {
                    ellipseIndex = 0;
                } else if (ellipseIndex > text.length()) {
                    ellipseIndex = text.length();
                }
                CharSequence textWithoutEllipsis = text.subSequence(0, ellipseIndex);
                SpannableStringBuilder ssbWithEllipse = new SpannableStringBuilder(textWithoutEllipsis);
                ssbWithEllipse.append(ellipsisStr);
                if (!useAsciiEllipsis) {
                    // The clickable span covers only the last two characters of the appended
                    // string and switches between the normal and pressed colours. Only the
                    // resource string gets it; the ASCII "..." stays plain.
                    ssbWithEllipse.setSpan(new ColorClickableSpan("", spanClickListener, getResources().getColor(R.color.ellipsis_color_normal), getResources().getColor(R.color.ellipsis_color_pressed)), ssbWithEllipse.length() - 2, ssbWithEllipse.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // The cut text is always set as SPANNABLE, ignoring the requested BufferType, and
                // the return below skips the platform ellipsizing path.
                super.setText(ssbWithEllipse, TextView.BufferType.SPANNABLE);
                if (hasRichSpans && isAttached) {
                    attachImages();
                }
                // ClickMovementMethod lets ColorClickableSpans in the text receive clicks through
                // the default touch handling.
                setMovementMethod(ClickMovementMethod.getInstance());
                return;
            }
        }
        // Fallback when no cut was made. The stored maxLines is pushed to the platform only here,
        // because the setMaxLines override just records the value.
        if (!TextUtils.isEmpty(text) && maxLines > 0) {
            setEllipsize(TextUtils.TruncateAt.END);
            super.setMaxLines(maxLines);
        }
        super.setText(text, type);

        // Images are re-attached only if they were attached before this call, so text set while
        // the view is detached waits for onAttachedToWindow.
        if (hasRichSpans && isAttached) {
            attachImages();
        }
        setMovementMethod(ClickMovementMethod.getInstance());
    }

    /*** 显示图片省略符的时候，更新此ImageSpan **/
    private void updateImageSpans(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 575, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 575, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        } else if (text == null) {
            return;
        } else if (text.length() <= 0 && staticLayout != null) {
            return;
        }
        try {
            SpannableString spannableString = SpannableString.valueOf(text);
            // The icon marker is the text produced by IconTextBuilder for an empty label. Only
            // lines that begin with it are adjusted.
            String iconText = IconTextBuilder.buildIconText("", false).toString();
            for (int i = 0; i < lineCount; i++) {
                int start = staticLayout.getLineStart(i);
                int end = staticLayout.getLineEnd(i);
                int length = text.length();
                // Only lines lying strictly inside the text are examined, so a line ending exactly
                // at the text end is skipped.
                if (start < length && end < length && start < end) {
                    String lineStr = text.toString().substring(start, end);
                    if (lineStr.indexOf(iconText) == 0) {
                        DrawableMarginSpan[] drawableMarginSpans = spannableString.getSpans(start, end, DrawableMarginSpan.class);
                        if (drawableMarginSpans != null && drawableMarginSpans.length > 0) {
                            DrawableMarginSpan drawableMarginSpan = drawableMarginSpans[0];//只有一个
                            // The first DrawableMarginSpan found on the line has its margin set to
                            // 0 and is then re-spanned over just the marker's characters.
                            drawableMarginSpan.setMargin(0);
                            spannableString.setSpan(drawableMarginSpan, start, iconText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private ColorClickableSpan findClickSpan(TextView widget, Spannable text,
                                             MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{widget, text, event}, this, changeQuickRedirect, false, 576, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, ColorClickableSpan.class)) {
            return (ColorClickableSpan) PatchProxy.accessDispatch(new Object[]{widget, text, event}, this, changeQuickRedirect, false, 576, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, ColorClickableSpan.class);
        } else if (text == null) {
            return null;
        } else {
            ColorClickableSpan link = null;


            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is turned into layout coordinates by removing the total padding and
            // adding the scroll offset. The Layout can then map it to a line and a character
            // offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            if (layout == null) {
                // Without a layout, as before the first measure, no span can be hit.
                return link;
            }

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);

            // 判断是否点击"（全文）"
            if (end > "\u5168\u6587".length() && (off == end - 1 || off == end)) {
                CharSequence ellipseStr = text.subSequence(end - "\u5168\u6587".length(), end);
                if (!TextUtils.isEmpty(ellipseStr) && "\u5168\u6587".equals(ellipseStr.toString())) {
                    ColorClickableSpan[] links = text.getSpans(off, off, ColorClickableSpan.class);
                    if (links.length > 0) {
                        link = links[0];
                        return link;
                    }
                }
            }
            // The general hit test excludes the line's last offset, so edge touches are matched
            // only by the marker check above.
            if (off >= start && off < end - 1) {
                ColorClickableSpan[] links = text.getSpans(off, off, ColorClickableSpan.class);
                if (links.length > 0) {
                    link = links[0];
                }
            }


            return link;
        }

    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 577, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Drawee images follow the window lifecycle. They attach here and in
        // onFinishTemporaryDetach, and detach in onDetachedFromWindow and onStartTemporaryDetach.
        attachImages();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 578, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        detachImages();
    }

    @Override
    public void onStartTemporaryDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE);
            return;
        }
        super.onStartTemporaryDetach();
        detachImages();
    }

    @Override
    public void onFinishTemporaryDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishTemporaryDetach();
        attachImages();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 581, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 581, new Class[]{Drawable.class}, Void.TYPE);
        } else if (hasRichSpans) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        if (PatchProxy.isSupport(new Object[]{who}, this, changeQuickRedirect, false, 582, new Class[]{Drawable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{who}, this, changeQuickRedirect, false, 582, new Class[]{Drawable.class}, Boolean.TYPE)).booleanValue();
        }
        // ForwardingDrawables are accepted while hasRichSpans is set so their invalidation
        // reaches this view.
        return super.verifyDrawable(who) || (hasRichSpans && who instanceof ForwardingDrawable);
    }

    /**
     * Finds images contained within this view's text. And attaches to this view.
     */
    final void attachImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE);
            return;
        }
        // getImages returns an empty array when there are no rich spans, so the view is still
        // marked as attached afterwards.
        DraweeSpan[] images = getImages();
        for (DraweeSpan draweeSpan : images) {
            draweeSpan.attachToView(this);
        }
        imagesAttached = true;
    }

    private DraweeSpan[] getImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], DraweeSpan[].class)) {
            return (DraweeSpan[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], DraweeSpan[].class);
        }
        // always return an array rather then null.
        return hasRichSpans && length() > 0 ? ((Spanned) getText()).getSpans(0, length(), DraweeSpan.class) : new DraweeSpan[0];
    }

    /**
     * Detach the rich text
     */
    final void detachImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], Void.TYPE);
            return;
        }
        DraweeSpan[] drawees = getImages();
        for (DraweeSpan draweeSpan : drawees) {
            Drawable drawable = draweeSpan.getDrawable();
            if (drawable != null) {
                // Animation callbacks the drawable scheduled on this view are cancelled before the
                // span is told it is detached.
                unscheduleDrawable(drawable);
            }
            draweeSpan.onDetach();
        }
        imagesAttached = false;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setDefaultLines(int defaultLines) {
        // A value is accepted only when it is positive and not above the current maxLines, so
        // setMaxLines must come first. Otherwise the previous defaultLines is kept.
        if (defaultLines <= maxLines && defaultLines > 0) {
            this.defaultLines = defaultLines;
        }
    }

    public void setOnEllipsisTextClickListener(EllipsisTextClickListener ellipsisClickLis) {
        // Only stored; nothing in this class calls it.
        this.ellipsisClickListener = ellipsisClickLis;
    }

    public void setDealSpanInterceptor(DealSpanInterceptor dealSpanInterceptor) {
        this.dealSpanInterceptor = dealSpanInterceptor;
    }
}
