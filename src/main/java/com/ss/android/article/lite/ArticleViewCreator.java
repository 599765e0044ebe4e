/*
 * Supplies the autolayout library with a ViewCreator whose views come from the application's
 * default view factory, unless a patch redirect takes over the call.
 */
package com.ss.android.article.lite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import im.quar.autolayout.ViewCreator;

/**
 * Stateless ViewCreator shared through instance; it forwards every view creation to
 * ArticleApplication.createDefaultView with the same name, context and attributes.
 */
public final class ArticleViewCreator implements ViewCreator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance, because the constructor is private; the class keeps no fields of its own
     * besides the static redirect.
     */
    static final ViewCreator instance = new ArticleViewCreator();

    private ArticleViewCreator() {
    }

    @Override // im.quar.autolayout.ViewCreator
    public View create(String name, Context context, AttributeSet attrs) {
        // If PatchProxy.isSupport accepts this method, the patched result from accessDispatch is
        // returned and createDefaultView is not called.
        return PatchProxy.isSupport(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, 13259, new Class[]{String.class, Context.class, AttributeSet.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, 13259, new Class[]{String.class, Context.class, AttributeSet.class}, View.class) : ArticleApplication.createDefaultView(name, context, attrs);
    }
}
