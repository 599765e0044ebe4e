package com.ss.android.zhenzhen.task;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text binding of the task answer field: every change goes to TaskCardLayout.onTextDraftChanged.
 */
public class TaskCardTextDraftWatcher implements TextWatcher {
    private final TaskCardLayout_ViewBinding binding;
    private final TaskCardLayout target;

    public TaskCardTextDraftWatcher(TaskCardLayout_ViewBinding binding, TaskCardLayout target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        target.onTextDraftChanged(s);
    }
}
