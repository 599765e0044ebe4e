package com.ss.android.task.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Server configuration of one task (GET task config): its id, title, link (icon), description
 * template ("$1", "$2" ... are replaced by the progress params), whether it stays listed once done,
 * and its rewards.
 */
public class TaskConfig {
    @SerializedName("task_id")
    public int taskId;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("description")
    public String description;

    @SerializedName("display_after_done")
    public int displayAfterDone;

    @SerializedName("rewards")
    public TaskRewards rewards;

    private transient Gson gson;

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toString() {
        Gson g = gson != null ? gson : new Gson();
        return g.toJson(this);
    }
}
