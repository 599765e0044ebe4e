package com.bytedance.common.databinding;

/**
 * A value holder that tells registered callbacks when one of its properties changes.
 */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId 0 means the whole value changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
