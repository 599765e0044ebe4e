package com.ss.android.widget.datepicker.adapter;

import android.view.View;

/**
 * Binds a picker's own layout (title, buttons) when the default toolbar is not used.
 */
public interface CustomLayoutAdapter {
    void bindLayout(View view);
}
