package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;


/**
 * Mirrors the presenter's addToProfile field into its TaskCardLayout and redraws the card.
 */
public class AddToProfileChangedCallback extends Observable.OnPropertyChangedCallback {
    private final TaskCardLayout layout;

    public AddToProfileChangedCallback(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!(sender instanceof ObservableField)) {
            return;
        }
        Boolean value = ((ObservableField<Boolean>) sender).get();
        layout.addToProfile = value != null && value;
        layout.refreshContent();
    }
}
