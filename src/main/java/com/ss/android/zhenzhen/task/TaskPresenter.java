package com.ss.android.zhenzhen.task;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bytedance.common.databinding.ObservableField;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one task shared by every card that shows it (one presenter per task id): the task, the
 * picked image, the text draft and the "add to profile" choice, each an observable field; plus
 * loading and submitting the answer. Cards listen through Callback.
 */
public class TaskPresenter {
    /** Request codes of the picture pickers; the host screen hands results to onImagePicked. */
    public static final int REQUEST_CHOOSE_IMAGE = 0x7A51;
    public static final int REQUEST_TAKE_SHOT = 0x7A52;

    public interface Callback {
        void onHideLoading();

        void onSubmitSuccess();
    }

    private static final Map<Long, TaskPresenter> PRESENTERS = new HashMap<>();
    private static TaskPresenter sWaitingForImage;

    private final long taskId;
    private final ObservableField<Task> taskField = new ObservableField<>();
    private final ObservableField<String> imagePathField = new ObservableField<>("");
    private final ObservableField<String> textDraftField = new ObservableField<>("");
    private final ObservableField<Boolean> addToProfileField = new ObservableField<>(Boolean.FALSE);
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean loading;

    private TaskPresenter(long taskId) {
        this.taskId = taskId;
    }

    public static synchronized TaskPresenter forTask(Task task) {
        TaskPresenter presenter = PRESENTERS.get(task.getTask_id());
        if (presenter == null) {
            presenter = new TaskPresenter(task.getTask_id());
            PRESENTERS.put(task.getTask_id(), presenter);
        }
        presenter.taskField.set(task);
        return presenter;
    }

    public static synchronized TaskPresenter forTaskId(long taskId) {
        TaskPresenter presenter = PRESENTERS.get(taskId);
        if (presenter == null) {
            presenter = new TaskPresenter(taskId);
            PRESENTERS.put(taskId, presenter);
        }
        if (presenter.taskField.get() == null) {
            presenter.retryLoad();
        }
        return presenter;
    }

    /**
     * Result of a picker started by chooseImage / takeShot: the picked file becomes the image to
     * submit.
     */
    public static void onImagePicked(String path) {
        TaskPresenter presenter = sWaitingForImage;
        sWaitingForImage = null;
        if (presenter != null && !TextUtils.isEmpty(path)) {
            presenter.setImagePath(path);
        }
    }

    public ObservableField<Task> getTaskField() {
        return taskField;
    }

    public ObservableField<String> getImagePathField() {
        return imagePathField;
    }

    public ObservableField<String> getTextDraftField() {
        return textDraftField;
    }

    public ObservableField<Boolean> getAddToProfileField() {
        return addToProfileField;
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void setImagePath(String path) {
        imagePathField.set(path == null ? "" : path);
    }

    public void setTextDraft(String draft) {
        if (!TextUtils.equals(draft, textDraftField.get())) {
            textDraftField.set(draft == null ? "" : draft);
        }
    }

    public void setAddToProfile(boolean add) {
        addToProfileField.set(add);
    }

    /**
     * Loads the task detail again; the field is set when it arrives.
     */
    public void retryLoad() {
        if (loading) {
            return;
        }
        loading = true;
        AnonymousChatApi.getInstance().getTaskDetail(taskId).enqueue(new ResponseCallback<Task>() {
            @Override
            public void onSuccess(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
                loading = false;
                if (response.body() != null && response.body().data != null) {
                    taskField.set(response.body().data);
                } else {
                    taskField.notifyChange();
                }
            }

            @Override
            public void onApiError(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
                loading = false;
                taskField.notifyChange();
            }

            @Override
            public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable throwable, String errorMessage) {
                loading = false;
                taskField.notifyChange();
            }
        });
    }

    public void chooseImage(View v) {
        Activity activity = activityOf(v.getContext());
        if (activity == null) {
            return;
        }
        sWaitingForImage = this;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
    }

    public void takeShot(View v) {
        Activity activity = activityOf(v.getContext());
        if (activity == null) {
            return;
        }
        sWaitingForImage = this;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_SHOT);
    }

    /**
     * Sends the picture answer; false (nothing sent) without a picture.
     */
    public boolean submitImage(String imagePath, boolean addToProfile) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        AnonymousChatApi.getInstance().submitImageTask(taskId, imagePath, addToProfile ? 1 : 0).enqueue(new SubmitCallback());
        return true;
    }

    /**
     * Sends the text answer; false (nothing sent) for a blank text.
     */
    public boolean submitText(String text, boolean addToProfile) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return false;
        }
        AnonymousChatApi.getInstance().submitTextTask(taskId, text, addToProfile ? 1 : 0).enqueue(new SubmitCallback());
        return true;
    }

    private class SubmitCallback extends ResponseCallback<Task> {
        @Override
        public void onSuccess(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
            if (response.body() != null && response.body().data != null) {
                taskField.set(response.body().data);
            }
            imagePathField.set("");
            textDraftField.set("");
            for (Callback c : new ArrayList<>(callbacks)) {
                c.onSubmitSuccess();
            }
        }

        @Override
        public void onApiError(Call<ZhenzhenResponse<Task>> call, SsResponse<ZhenzhenResponse<Task>> response) {
            failed(response.body() != null ? response.body().errTips : null);
        }

        @Override
        public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable throwable, String errorMessage) {
            failed(errorMessage);
        }

        private void failed(String message) {
            for (Callback c : new ArrayList<>(callbacks)) {
                c.onHideLoading();
            }
            if (!callbacks.isEmpty() && callbacks.get(0) instanceof View) {
                Context context = ((View) callbacks.get(0)).getContext();
                Toast.makeText(context, TextUtils.isEmpty(message) ? "提交失败，请重试" : message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
