package com.ss.android.emoji.util;

import android.content.Context;
import android.text.SpannableString;

import com.ss.android.emoji.view.EmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Emoji codes in chat text become image spans; unknown bracketed text stays plain. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTextUtilsTest {
    @Test
    public void emojiCodesRenderAsImages() {
        Context context = RuntimeEnvironment.getApplication();
        String text = "你好[微笑]再见[不存在的表情]";
        SpannableString spannable = EmojiTextUtils.buildEmojiSpannable(context, text, 16f, false);
        assertNotNull(spannable);
        EmojiSpan[] spans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(text.indexOf("[微笑]"), spannable.getSpanStart(spans[0]));
        assertEquals(text.indexOf("[微笑]") + 4, spannable.getSpanEnd(spans[0]));
        assertNotNull(spans[0].getDrawable());
        assertEquals(1, EmojiTextUtils.countEmojis(context, text));
    }
}
