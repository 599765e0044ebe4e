package com.ss.android.zhenzhen.task;

import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;
import com.ss.android.article.lite.zhenzhen.data.Task;

/**
 * Mirrors the presenter's task field into its TaskCardLayout and redraws the card.
 */
public class TaskChangedCallback extends Observable.OnPropertyChangedCallback {
    private final TaskCardLayout layout;

    public TaskChangedCallback(TaskCardLayout layout) {
        this.layout = layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (!(sender instanceof ObservableField)) {
            return;
        }
        Task value = ((ObservableField<Task>) sender).get();
        layout.task = value;
        layout.refreshContent();
    }
}
