package com.bytedance.common.databinding;

/**
 * Something that bound listeners are told about, with an int code.
 */
public class BindingTarget {
    public interface TargetListener {
        void onTarget(BindingTarget target, int code);
    }
}
