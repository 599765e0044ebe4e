/*
 * Static helpers for the system clipboard: one reads the first clip item as text, the other
 * overwrites the current clip. Both return without effect when the clipboard service is
 * unavailable.
 */
package com.ss.android.smallgame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipboardUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static CharSequence getClipboardText(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 21468, new Class[]{Context.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 21468, new Class[]{Context.class}, CharSequence.class);
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }

        ClipData clip = clipboard.getPrimaryClip();
        // Null comes back for no clip or a clip with no items; otherwise item 0 is coerced to
        // text, so URI or intent items still yield a CharSequence.
        return clip == null || clip.getItemCount() <= 0 ? null : clip.getItemAt(0).coerceToText(context);
    }

    public static void clearClipboard(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 21469, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 21469, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // Clearing sets a new plain-text clip instead of removing the old one, so getClipboardText
        // afterwards returns this clip's text.
        ClipData clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);
    }

}
