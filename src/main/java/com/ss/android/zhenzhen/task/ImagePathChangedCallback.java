package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;


/**
 * Mirrors the presenter's imagePath field into its TaskCardLayout and redraws the card.
 */
public class ImagePathChangedCallback extends Observable.OnPropertyChangedCallback {
    private final TaskCardLayout layout;

    public ImagePathChangedCallback(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!(sender instanceof ObservableField)) {
            return;
        }
        String value = ((ObservableField<String>) sender).get();
        layout.imagePath = value;
        layout.refreshContent();
    }
}
