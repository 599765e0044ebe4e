package com.bytedance.common.databinding;

import java.io.Serializable;

/**
 * An observable value: set() stores a different value and notifies the callbacks.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
