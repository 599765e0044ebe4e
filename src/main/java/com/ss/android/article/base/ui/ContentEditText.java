package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat screen's message field (chat_activity's edit_message): an emoji-aware text field. The
 * anonymous chat screen reads the same field of chat_activity as a MessageEditText.
 */
public class ContentEditText extends MessageEditText {
    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
