package com.ss.android.article.base.feature.update.activity;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UpdateUser;
import com.ss.android.theme.ThemeResourceHelper;

/**
 * A user's name inside comment text; a tap tells the callback which user, and where (1 digger,
 * 2 replier).
 */
public class UserNameSpan extends ClickableSpan {

    public interface Callback {
        void onUserClick(UpdateUser user, int where);

        void onReplyClick(long id, UpdateUser user, UpdateComment comment);
    }

    private final Context context;
    private final Callback callback;
    private final UpdateUser user;
    private final boolean nightMode;
    private final int where;

    public UserNameSpan(Context context, Callback callback, UpdateUser user, boolean nightMode, int where) {
        this.context = context;
        this.callback = callback;
        this.user = user;
        this.nightMode = nightMode;
        this.where = where;
    }

    @Override
    public void onClick(View widget) {
        if (callback != null && user != null) {
            callback.onUserClick(user, where);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(
                ThemeResourceHelper.getThemedResource(R.color.update_detail_link_color, nightMode)));
        ds.setUnderlineText(false);
    }

    /**
     * Lets spans of spanClass in a TextView be tapped; the pressed span's text is drawn on
     * pressedColor while the finger is down.
     */
    public static class ClickableLinkMovement<T> extends LinkMovementMethod {
        private final int pressedColor;
        private final Class<T> spanClass;

        public ClickableLinkMovement(int pressedColor, Class<T> spanClass) {
            this.pressedColor = pressedColor;
            this.spanClass = spanClass;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                T[] spans = buffer.getSpans(off, off, spanClass);
                if (spans.length == 0) {
                    Selection.removeSelection(buffer);
                    return false;
                }
                if (action == MotionEvent.ACTION_UP && spans[0] instanceof ClickableSpan) {
                    widget.setHighlightColor(0);
                    ((ClickableSpan) spans[0]).onClick(widget);
                } else {
                    widget.setHighlightColor(pressedColor);
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }
                return true;
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
