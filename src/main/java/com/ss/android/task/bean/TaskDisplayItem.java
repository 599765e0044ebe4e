package com.ss.android.task.bean;

/**
 * One row of the task list: a task's config joined with its progress, the description already
 * filled in. url is the link the row opens (the config's icon field).
 */
public class TaskDisplayItem {
    private final int taskId;
    private final String title;
    private final String url;
    private int status;
    private final String desc;

    public TaskDisplayItem(int taskId, String title, String url, int status, String desc) {
        this.taskId = taskId;
        this.title = title;
        this.url = url;
        this.status = status;
        this.desc = desc;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }
}
