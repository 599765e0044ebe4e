package com.ss.android.task.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's progress on one task, from the task status request or a websocket task message.
 * status: 0 not done, 1 done and reward claimable, 2 reward claimed (3 while a claim is sent).
 * params fill the "$n" placeholders of the task's description.
 */
public class TaskProgress {
    @SerializedName("task_id")
    public int taskId;

    @SerializedName("status")
    public int status;

    @SerializedName("params")
    public List<String> params;

    /**
     * True once the task is done and its reward waits to be claimed.
     */
    public boolean isCompleted() {
        return status == 1;
    }
}
