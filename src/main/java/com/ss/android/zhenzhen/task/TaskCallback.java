package com.ss.android.zhenzhen.task;

/**
 * What a chat screen offers its task cards: scroll the message list to its end (after an answer
 * was sent), and jump to the card of a task (false when the task is not in the list).
 */
public interface TaskCallback {
    void tryJumpToListBottom();

    boolean tryJumpToTask(long taskId);
}
