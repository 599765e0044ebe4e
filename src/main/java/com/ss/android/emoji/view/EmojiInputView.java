package com.ss.android.emoji.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text field that the emoji panel writes into and that the soft keyboard and the emoji panel
 * take turns with (EmojiKeyboardWrapper's input view).
 */
public class EmojiInputView extends EmojiEditText {
    public EmojiInputView(Context context) {
        super(context);
    }

    public EmojiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
