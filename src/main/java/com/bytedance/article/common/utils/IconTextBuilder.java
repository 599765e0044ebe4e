/*
 * Builds a title prefixed with an icon. The four placeholder characters "icon" go in front of the
 * title, and a DrawableMarginSpan carrying a day or night drawable covers them. If the drawable or
 * span setup fails, the caller still gets the text, only without the icon span.
 */
package com.bytedance.article.common.utils;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.Spannable;
import android.text.SpannableString;

import com.bytedance.article.common.ui.DrawableMarginSpan;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.app.AppContext;
import com.ss.android.newmedia.NewMediaApplication;

public abstract class IconTextBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = IconTextBuilder.class.getSimpleName();

    public static CharSequence buildIconText(String title, boolean night_mode) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array. A redirect
        // replaces the whole result.
        if (PatchProxy.isSupport(new Object[]{title, new Byte(night_mode ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 615, new Class[]{String.class, boolean.class}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(
                    new Object[]{title, new Byte(night_mode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                    true, 615, new Class[]{String.class, boolean.class}, CharSequence.class);
        }
        AppContext appContext = NewMediaApplication.getInstance();
        // String concatenation turns a null title into "iconnull". For "News" the text is
        // "iconNews", the span covers indices 0 to 3 and the title starts at index 4.
        SpannableString spanString = new SpannableString("icon" + title);
        try {
            // night_mode only chooses which drawable resource is loaded.
            Drawable iconDrawable = AppCompatDrawableManager.get().getDrawable(appContext,
                    night_mode ? AppResourceIds.drawable.title_icon_night : AppResourceIds.drawable.title_icon);
            // Sets the drawable's bounds to its intrinsic size, so the span has a real width and
            // height to draw.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            DrawableMarginSpan marginSpan = new DrawableMarginSpan(iconDrawable);
            // Adds 4 dip of space before the icon and 1 dip between the icon and the title, each
            // cast to int after conversion.
            marginSpan.setLeftMargin((int) UIUtils2.dip2Px(appContext, 4));
            marginSpan.setRightMargin((int) UIUtils2.dip2Px(appContext, 1));
            spanString.setSpan(marginSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // the text is returned without the icon span
        }
        return spanString;
    }

}
