package com.ss.android.emoji.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.util.EmojiTextUtils;
import com.ss.android.im.chat.emoji.SGEmojiEditView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat input that inserts an emoji's bracketed value at the cursor, draws emoji values as images,
 * and deletes a whole emoji value with one delete press.
 */
public class EmojiEditText extends SGEmojiEditView {
    private static final Pattern TRAILING_EMOJI = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]$");

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts the emoji's value at the cursor (replacing any selection). */
    public void addEmoji(EmojiModel emoji) {
        if (emoji == null || emoji.getValue() == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, emoji.getValue());
        int cursor = start + emoji.getValue().length();
        setText(EmojiTextUtils.buildEmojiSpannable(getContext(), editable.toString(), getTextSize(), false));
        setSelection(Math.min(cursor, length()));
    }

    /** Deletes the emoji value or the character just before the cursor. */
    public void deleteEmoji() {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start <= 0) {
            return;
        }
        Matcher matcher = TRAILING_EMOJI.matcher(editable.subSequence(0, start));
        if (matcher.find()) {
            editable.delete(matcher.start(), start);
        } else {
            editable.delete(start - 1, start);
        }
    }
}
