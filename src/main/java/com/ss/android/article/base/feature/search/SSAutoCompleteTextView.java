/*
 * An AutoCompleteTextView whose suggestion filtering can be paused while loading and whose
 * drop-down can be kept open when the window loses focus. Callers set the two flags through
 * setIsLoading and setDropDownAlwaysVisiable, and enoughToFilter and onWindowFocusChanged read
 * them on each call.
 */
package com.ss.android.article.base.feature.search;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SSAutoCompleteTextView extends AutoCompleteTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While true, enoughToFilter reports false, so the widget starts no filtering and shows no
     * suggestions.
     */
    private boolean isLoading = false;
    private boolean dropDownAlwaysVisible = false;

    public SSAutoCompleteTextView(Context context) {
        super(context);
    }

    public SSAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean enoughToFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10484, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10484, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.isLoading) {
            return false;
        } else {
            // Empty text counts as enough, so suggestions can appear before anything is typed. For
            // example, text "" returns true even with a threshold of 2. Non-empty text falls to
            // the framework's threshold check.
            if (getText() == null || getText().length() == 0) {
                return true;
            }
            return super.enoughToFilter();
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The boolean is boxed as a Byte for the patch dispatch, with true as 1 and false as 0.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (focused ? 1 : 0)), new Integer(direction), previouslyFocusedRect}, this, changeQuickRedirect, false, 10485, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (focused ? 1 : 0)), new Integer(direction), previouslyFocusedRect}, this, changeQuickRedirect, false, 10485, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE);
            return;
        }
        if (focused && getText() != null && getText().length() == 0) {
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void setDropDownAlwaysVisiable(boolean dropDownAlwaysVisible) {
        this.dropDownAlwaysVisible = dropDownAlwaysVisible;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (hasWindowFocus ? 1 : 0))}, this, changeQuickRedirect, false, 10486, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (hasWindowFocus ? 1 : 0))}, this, changeQuickRedirect, false, 10486, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!this.dropDownAlwaysVisible || hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
