package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;


/**
 * Mirrors the presenter's textDraft field into its TaskCardLayout and redraws the card.
 */
public class TextDraftChangedCallback extends Observable.OnPropertyChangedCallback {
    private final TaskCardLayout layout;

    public TextDraftChangedCallback(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!(sender instanceof ObservableField)) {
            return;
        }
        String value = ((ObservableField<String>) sender).get();
        layout.textDraft = value;
        layout.refreshContent();
    }
}
