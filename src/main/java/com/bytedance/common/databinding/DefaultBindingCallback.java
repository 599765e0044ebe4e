/*
 * Callback for ObservableBinder that handles a bind by calling the listener's onTarget with the
 * target and the int code; the Void argument is ignored.
 */
package com.bytedance.common.databinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultBindingCallback extends ObservableBinder.BindingCallback<BindingTarget.TargetListener, BindingTarget, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so instances are made only inside this package, such as the shared one held
     * by DefaultBindingAdapter.
     */
    DefaultBindingCallback() {
    }

    @Override
    public void onBind(BindingTarget.TargetListener targetListener, BindingTarget bindingTarget, int code, Void arg) {
        // When a patch held in changeQuickRedirect claims this method, the patch runs and the
        // direct listener call below is skipped.
        if (PatchProxy.isSupport(new Object[]{targetListener, bindingTarget, new Integer(code), arg}, this, changeQuickRedirect, false, 991, new Class[]{BindingTarget.TargetListener.class, BindingTarget.class, Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetListener, bindingTarget, new Integer(code), arg}, this, changeQuickRedirect, false, 991, new Class[]{BindingTarget.TargetListener.class, BindingTarget.class, Integer.TYPE, Void.class}, Void.TYPE);
            return;
        }
        targetListener.onTarget(bindingTarget, code);
    }
}
