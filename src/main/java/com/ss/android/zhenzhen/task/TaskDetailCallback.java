package com.ss.android.zhenzhen.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Answer of a task-detail load made by a card without presenter: the loaded task is shown, a
 * failure leaves the card on its retry button.
 */
public class TaskDetailCallback extends ResponseCallback<Task> {
    private final TaskCardLayout layout;
    private final long taskId;

    public TaskDetailCallback(TaskCardLayout layout, long taskId) {
        this.layout = layout;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
        // A card reused for another task meanwhile ignores this answer.
        if (layout.taskId != taskId) {
            return;
        }
        Task task = response.body() == null ? null : response.body().data;
        if (task != null) {
            layout.presenter = TaskPresenter.forTask(task);
            layout.bindPresenter();
        } else {
            layout.refreshContent();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
        if (layout.taskId == taskId) {
            layout.refreshContent();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable throwable, String errorMessage) {
        if (layout.taskId == taskId) {
            layout.refreshContent();
        }
    }
}
