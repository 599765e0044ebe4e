/*
 * Turns bracketed emoji tokens in text into image spans and counts such tokens. Both
 * buildEmojiSpannable and countEmojis scan with the same pattern and ask the EmojiManager
 * singleton for each token's drawable id, acting only on ids above zero, so the count equals the
 * number of spans a build would add. Sizes come from scaleSize, which keeps the text size or
 * shifts it for large mode, and from getDrawableScaledWidth, which keeps the drawable's aspect
 * ratio at that height.
 */
package com.ss.android.emoji.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.emoji.EmojiManager;
import com.ss.android.emoji.view.EmojiSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextUtils {
    /**
     * Matches one or more ASCII letters, digits or CJK ideographs between '[' and ']', for example
     * "[smile]"; the brackets are part of both the match and the lookup key.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    /**
     * Reference sizes in pixels, converted from 16 dp and 23 dp once when the class loads.
     */
    private static float baseTextSize = UIUtils2.dip2Px(AppContext.getContext(), 16.0f);
    public static ChangeQuickRedirect redirect;
    private static float largeTextSize = UIUtils2.dip2Px(AppContext.getContext(), 23.0f);

    // In large mode the size is shifted by the gap between the large and the base text size.
    public static float scaleSize(float textSize, boolean large) {
        // Example at a density of 2: base is 32 px and large is 46 px, so a textSize of 40 becomes
        // 46 + (40 - 32) = 54 in large mode and stays 40 otherwise.
        return large ? largeTextSize + (textSize - baseTextSize) : textSize;
    }

    public static float getDrawableScaledWidth(float textSize, Drawable drawable, boolean large) {
        if (PatchProxy.isSupport(new Object[]{new Float(textSize), drawable, new Byte(large ? (byte) 1 : (byte) 0)}, null, redirect, true, 16312, new Class[]{Float.TYPE, Drawable.class, Boolean.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(textSize), drawable, new Byte(large ? (byte) 1 : (byte) 0)}, null, redirect, true, 16312, new Class[]{Float.TYPE, Drawable.class, Boolean.TYPE}, Float.TYPE)).floatValue();
        }
        // Adding 0.0f forces float division; for example, a 64 by 48 drawable at textSize 40, not
        // large, gives 64 / 48 * 40 = 53.3.
        return (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() + 0.0f)) * scaleSize(textSize, large);
    }

    /**
     * Returns null when either argument is null; otherwise it returns a SpannableString in which
     * each known token carries an EmojiSpan.
     */
    public static SpannableString buildEmojiSpannable(Context context, CharSequence charSequence, float textSize, boolean large) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence, new Float(textSize), new Byte(large ? (byte) 1 : (byte) 0)}, null, redirect, true, 16314, new Class[]{Context.class, CharSequence.class, Float.TYPE, Boolean.TYPE}, SpannableString.class)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{context, charSequence, new Float(textSize), new Byte(large ? (byte) 1 : (byte) 0)}, null, redirect, true, 16314, new Class[]{Context.class, CharSequence.class, Float.TYPE, Boolean.TYPE}, SpannableString.class);
        } else if (charSequence == null || context == null) {
            return null;
        } else {
            // Drop emoji spans left from an earlier pass before applying new ones.
            if (charSequence instanceof Spannable) {
                Spannable spannable = (Spannable) charSequence;
                EmojiSpan[] emojiSpanArr = spannable.getSpans(0, charSequence.length(), EmojiSpan.class);
                if (emojiSpanArr != null && emojiSpanArr.length > 0) {
                    for (EmojiSpan span : emojiSpanArr) {
                        spannable.removeSpan(span);
                    }
                }
            }
            // valueOf returns the input itself when it already is a SpannableString, so in that
            // case the removal above and the new spans act on the caller's object.
            SpannableString spannableString = SpannableString.valueOf(charSequence);
            Matcher matcher = EMOJI_PATTERN.matcher(charSequence);
            while (matcher.find()) {
                String group = matcher.group();
                int start = matcher.start();
                int end = matcher.end();
                // Unknown tokens get -1 and stay as plain text.
                int drawableId = EmojiManager.getInstance(context).getLocalDrawableId2(group);
                if (drawableId > 0) {
                    Drawable drawable = context.getResources().getDrawable(drawableId);
                    // Height is the scaled size rounded to the nearest integer, so 40.0 gives 40;
                    // the width is rounded the same way, so 53.3 gives 53.
                    int height = (int) (scaleSize(textSize, large) + 0.5f);
                    drawable.setBounds(0, 0, (int) (getDrawableScaledWidth(textSize, drawable, large) + 0.5f), height);
                    EmojiSpan emojiSpan = new EmojiSpan(drawable);
                    emojiSpan.marginLeft = 2;
                    emojiSpan.marginRight = 2;
                    // Exclusive at both ends, so text typed at either edge of the token is not
                    // covered by the span.
                    spannableString.setSpan(emojiSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannableString;
        }
    }

    /**
     * Counts the tokens that map to a drawable; for example, "hi[a][zz]" with only [a] known gives
     * 1, and a null context or null text gives 0.
     */
    public static int countEmojis(Context context, CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{context, charSequence}, null, redirect, true, 16315, new Class[]{Context.class, CharSequence.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, charSequence}, null, redirect, true, 16315, new Class[]{Context.class, CharSequence.class}, Integer.TYPE)).intValue();
        } else if (charSequence == null || context == null) {
            return 0;
        } else {
            int count = 0;
            for (Matcher matcher = EMOJI_PATTERN.matcher(charSequence); matcher.find(); ) {
                if (EmojiManager.getInstance(context).getLocalDrawableId2(matcher.group()) > 0) {
                    count++;
                }
            }
            return count;
        }
    }
}
