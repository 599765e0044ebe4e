package com.ss.android.common.ui.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The app's on/off switch. Besides the usual checked-change listener, an OnCheckStateChangeListener
 * hears every change the user makes by tapping; returning false from it refuses the change and
 * the switch stays as it was. Changes made in code (setChecked) do not reach it.
 */
public class SwitchButton extends SwitchCompat {
    private OnCheckStateChangeListener onCheckStateChangeListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.onCheckStateChangeListener = listener;
    }

    @Override
    public void toggle() {
        boolean newState = !isChecked();
        if (onCheckStateChangeListener != null && !onCheckStateChangeListener.onCheckStateChanged(this, newState)) {
            return;
        }
        super.toggle();
    }

    public interface OnCheckStateChangeListener {
        boolean onCheckStateChanged(SwitchButton buttonView, boolean isChecked);
    }
}
