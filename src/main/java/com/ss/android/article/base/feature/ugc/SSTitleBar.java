/*
 * A title bar layout with left text, title text, right text and a divider taken from its inflated
 * children. onFinishInflate looks these up, styles them and attaches one shared click listener.
 * That listener sorts clicks by view id and forwards them to the TitleBarActionListener set
 * through setTitleBarActionClickListener. The setters write straight to the child views, so they
 * must not be called before inflation has finished.
 */
package com.ss.android.article.base.feature.ugc;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.base.R;

public class SSTitleBar extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read again on every click, so it can be replaced or cleared at any time; clicks while it is
     * null are dropped.
     */
    private TitleBarActionListener actionListener;

    /**
     * Stays null until onFinishInflate has run; the same holds for titleText, rightText and
     * divider.
     */
    public TextView leftText;

    public TextView titleText;

    public TextView rightText;

    public View divider;

    /**
     * One instance serves both the left and right text views, which doClick tells apart by id.
     */
    private TitleBarClickListener clickListener = new TitleBarClickListener();

    class TitleBarClickListener extends ClickListener {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void doClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 10860, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 10860, new Class[]{View.class}, void.class);
            } else {
                // A click from any view other than these two ids does nothing.
                if (v.getId() == R.id.left_text) {
                    if (actionListener != null) {
                        actionListener.onLeftClick();
                    }
                } else if (v.getId() == R.id.right_text) {
                    if (actionListener != null) {
                        actionListener.onRightClick();
                    }
                }
            }
        }
    }

    public @interface AlignType {
    }

    public SSTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SSTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSTitleBar(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10850, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10850, new Class[0], void.class);
        } else {
            super.onFinishInflate();
            leftText = (TextView) findViewById(R.id.left_text);
            leftText.setTextColor(getResources().getColor(R.color.title_value_color));
            // Margins are given in pixels: 5dp is converted with dip2Px here, and 3dp for the
            // right text below.
            UIUtils2.updateLayoutMargin(leftText, (int) UIUtils2.dip2Px(leftText.getContext(), 5), -3, -3, -3);
            titleText = (TextView) findViewById(R.id.title_text);
            rightText = (TextView) findViewById(R.id.right_text);
            UIUtils2.updateLayoutMargin(rightText, -3, -3, (int) UIUtils2.dip2Px(rightText.getContext(), 3), -3);
            divider = findViewById(R.id.title_divider);
            leftText.setOnClickListener(clickListener);
            rightText.setOnClickListener(clickListener);

            // Makes the right text look bold through its paint rather than a typeface; a null
            // paint is skipped.
            TextPaint paint = rightText.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
    }

    /**
     * 设置actionbar item点击事件回调
     */
    public void setTitleBarActionClickListener(TitleBarActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Clears any text and shows resId as the left drawable, then makes the view visible; resId 0
     * sets no drawable.
     */
    public void setLeftIcon(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10851, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10851, new Class[]{int.class}, void.class);
        } else {
            leftText.setText("");
            leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            leftText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 10852, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 10852, new Class[]{String.class}, void.class);
        } else {
            rightText.setText(text);
        }
    }

    /**
     * Takes a color value, whereas setTitleColor takes a color resource id.
     */
    public void setRightColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, patchRedirect, false, 10853, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, patchRedirect, false, 10853, new Class[]{int.class}, void.class);
        } else {
            rightText.setTextColor(color);
        }
    }

    public void setTitle(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 10854, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 10854, new Class[]{String.class}, void.class);
        } else {
            titleText.setText(text);
        }
    }

    /**
     * resId names a string resource, which the TextView resolves.
     */
    public void setTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10855, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10855, new Class[]{int.class}, void.class);
        } else {
            titleText.setText(resId);
        }
    }

    /**
     * Resolves resId through the context's resources, so it must be a color resource id, not a raw
     * color value.
     */
    public void setTitleColor(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10856, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10856, new Class[]{int.class}, void.class);
        } else {
            titleText.setTextColor(getContext().getResources().getColor(resId));
        }
    }

    /**
     * Called by the shared click listener, and only while it is set as actionListener.
     */
    public interface TitleBarActionListener {

        /**
         * 左按钮被点击
         */
        void onLeftClick();

        /**
         * 右按钮被点击
         */
        void onRightClick();
    }
}
