/*
 * A RelativeLayout action bar for the media chooser. After inflation it looks up its back icon,
 * title, action button and clickable action area by id, makes the button text bold and attaches
 * click listeners. Callers then restyle it through setters. Every setter works on the views bound
 * in onFinishInflate, so none may run before inflation finishes. makeCompact hides the title and
 * icon and shrinks the bar; setLeftButton and setHighlighted swap the button's drawable, text and
 * colors; setEmpty switches the action area on or off.
 */
package com.ss.android.mediachooser;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.DrawableButton;

public class MediaChooserActionBar extends RelativeLayout {

    private TextView titleView;

    private ImageView iconView;

    private DrawableButton actionButton;

    private ViewGroup clickArea;

    /**
     * Set through setListener and package-visible; nothing in this class calls it, so a null
     * listener is never dereferenced here.
     */
    ActionBarListener listener;

    /**
     * Last value passed to setHighlighted; starts false.
     */
    boolean highlighted = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaChooserActionBar(Context context) {
        super(context);
    }

    public MediaChooserActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaChooserActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports support for this method, the call is dispatched through it with
        // the same arguments and the body below is skipped; the same guard opens every other
        // method here that has one.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17810, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17810, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // The inflated layout must contain back_icon, title, action_button and action_layout; a
        // missing id leaves a field null, and the calls below and every later setter then throw.
        iconView = findViewById(R.id.back_icon);
        iconView.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back, null));
        titleView = findViewById(R.id.title);
        actionButton = findViewById(R.id.action_button);
        clickArea = findViewById(R.id.action_layout);
        actionButton.setTextBold(true);

        // Clicks on the whole action area, not just the button, go to the action listener; the
        // back icon gets its own listener, and both are handed this bar.
        clickArea.setOnClickListener(new ActionBarActionClickListener(this));

        iconView.setOnClickListener(new ActionBarBackClickListener(this));
    }

    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 17811, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 17811, new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            titleView.setText(title);
        }
    }

    public void setTitle(int res) {
        if (PatchProxy.isSupport(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 17812, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 17812, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            titleView.setText(res);
        }
    }

    public void makeCompact() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17813, new Class[0], Void.TYPE);
            return;
        }
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        // Both sizes are dp values converted by UIUtils2.dip2Px and cast to int, which truncates,
        // so a result of 129.7 becomes 129.
        actionButton.setTextSize((int) UIUtils2.dip2Px(actionButton.getContext(), 14.0f), true);
        // The cast needs a RelativeLayout parent and params already assigned; the new height
        // applies only because the params are passed back through setLayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.height = (int) UIUtils2.dip2Px(getContext(), 43.0f);
        setLayoutParams(params);
    }

    public void setIcTitle(String icTitle) {
        if (PatchProxy.isSupport(new Object[]{icTitle}, this, changeQuickRedirect, false, 17814, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icTitle}, this, changeQuickRedirect, false, 17814, new Class[]{String.class}, Void.TYPE);
        } else {
            actionButton.setText(icTitle, true);
        }
    }

    public void setLeftButton(boolean cancel, boolean textVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0), new Byte(textVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17815, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0), new Byte(textVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17815, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // cancel picks the cancel icon and text, otherwise the default ones; text is written only
        // when textVisible is false, so with true the button keeps its current text.
        if (cancel) {
            actionButton.setDrawable(getResources().getDrawable(R.drawable.action_icon_cancel), true);
            if (!textVisible) {
                actionButton.setText(getResources().getString(R.string.action_text_cancel), true);
            }
        } else {
            actionButton.setDrawable(getResources().getDrawable(R.drawable.action_icon_default), true);
            if (!textVisible) {
                actionButton.setText(getResources().getString(R.string.action_text_default), true);
            }
        }
    }

    public void setHighlighted(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17816, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17816, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag is stored either way, but only true restyles; false leaves any highlight
        // drawable and colors from an earlier call in place.
        highlighted = flag;
        if (highlighted) {
            actionButton.setDrawable(getResources().getDrawable(R.drawable.action_icon_highlight), true);
            actionButton.setTextColor(getResources().getColorStateList(R.color.highlight_text), true);
            titleView.setTextColor(getResources().getColor(R.color.highlight_text));
        }
    }

    /**
     * An empty library has no albums to pick, so the album switch (the action area) is turned off.
     */
    public void setEmpty(boolean empty) {
        // Both the area and the button are toggled, so an empty state blocks the area's click
        // listener and disables the button itself; false enables both again.
        clickArea.setEnabled(!empty);
        actionButton.setEnabled(!empty);
    }

    public interface ActionBarListener {

        void onBack();

        void onClose();
    }
}
