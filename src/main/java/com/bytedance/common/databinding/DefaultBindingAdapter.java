/*
 * Binder fixed to one shared DefaultBindingCallback instance, which passes each bound target and
 * code to the target's listener.
 */
package com.bytedance.common.databinding;

public class DefaultBindingAdapter extends ObservableBinder<BindingTarget.TargetListener, BindingTarget, Void> {
    private static final ObservableBinder.BindingCallback<BindingTarget.TargetListener, BindingTarget, Void> defaultCallback = new DefaultBindingCallback();

    public DefaultBindingAdapter() {
        super(defaultCallback);
    }
}
