/*
 * An InputFilter that caps the edited text at mMax characters. It trims each insertion to the room
 * that is left and calls onOverFlow whenever input is cut short or dropped.
 */
package com.ss.android.im.chat.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LengthFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OnOverFlow onOverFlow;
    private final int mMax;

    LengthFilter(int max, OnOverFlow onOverFlow) {
        this.onOverFlow = onOverFlow;
        this.mMax = max;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 17269, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 17269, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
        }
        // The room left is mMax minus the text that survives the replaced range. With mMax 10, an
        // 8-character dest and 2 of them replaced, the room is 10 - 6 = 4.
        int max = this.mMax - (dest.length() - (dend - dstart));
        // With no room the edit is rejected by returning "". Overflow is reported only when
        // something was being inserted, so deletions never trigger it.
        if (max <= 0) {
            if (end - start > 0) {
                this.onOverFlow.onOverFlow();
            }
            return "";
        } else if (max >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null;
        } else {
            int i = start + max;
            // Do not cut a surrogate pair in half
            if (!Character.isHighSurrogate(source.charAt(i - 1)) || (i = i - 1) != start) {
                this.onOverFlow.onOverFlow();
                return source.subSequence(start, i);
            }
            return "";
        }
    }

    public int getMax() {
        return this.mMax;
    }
}
