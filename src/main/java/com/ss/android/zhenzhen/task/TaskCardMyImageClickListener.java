package com.ss.android.zhenzhen.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding of a TaskCardLayout view: hands the click to TaskCardLayout.onClickMyImage.
 */
public class TaskCardMyImageClickListener extends DebouncingOnClickListener {
    private final TaskCardLayout_ViewBinding binding;
    private final TaskCardLayout target;

    public TaskCardMyImageClickListener(TaskCardLayout_ViewBinding binding, TaskCardLayout target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickMyImage(v);
    }
}
