// Stand-in for com.storage.async.Scheduler (the mini-app host's small async library): where a job or its result runs.
package com.storage.async;

public interface Scheduler {
    void execute(Runnable runnable);
}
