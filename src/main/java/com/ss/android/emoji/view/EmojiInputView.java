package com.ss.android.emoji.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoji panel shown in place of the soft keyboard: the full emoji grid.
 */
public class EmojiInputView extends EmojiCommonBoard {
    public EmojiInputView(Context context) {
        super(context);
    }

    public EmojiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
