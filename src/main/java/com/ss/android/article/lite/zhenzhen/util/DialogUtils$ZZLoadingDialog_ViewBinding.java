/*
 * Connects a ZZLoadingDialog's animation view and caption view to views found by id under its
 * inflated layout, and later clears them. The constructor assigns both fields, and unbind nulls
 * them once.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.zhenzhen.R;

public class DialogUtils$ZZLoadingDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private DialogUtils.ZZLoadingDialog target;

    @UiThread
    public DialogUtils$ZZLoadingDialog_ViewBinding(DialogUtils.ZZLoadingDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout, so both views must
        // exist in it.
        target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mLoadingIcon'", LottieAnimationView.class);
        target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A registered Robust patch for this method id replaces the body below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 12841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 12841, new Class[0], Void.TYPE);
            return;
        }
        DialogUtils.ZZLoadingDialog target = this.target;
        // Calling unbind twice throws here, because the first call set target to null before
        // clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoadingIcon = null;
        target.mLoadingText = null;
    }
}
