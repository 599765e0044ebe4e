package com.ss.android.widget.gamebg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain full-size background view laid under the game surface.
 */
public class BgView extends View {
    public BgView(Context context) {
        super(context);
    }

    public BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
