package com.tt.miniapp.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the runtime's monitor tasks (frame rate...) every few seconds on the monitor thread.
 */
public class MonitorHandler extends Handler {
    private static final int MSG_TICK = 1;
    private static final long INTERVAL = 5000;

    private final List<MonitorTask> mTasks = new ArrayList<>();

    public MonitorHandler(Looper looper) {
        super(looper);
    }

    public void start() {
        removeMessages(MSG_TICK);
        sendEmptyMessageDelayed(MSG_TICK, INTERVAL);
    }

    public void stop() {
        removeMessages(MSG_TICK);
    }

    public synchronized void addTask(MonitorTask task) {
        if (task != null) {
            mTasks.add(task);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK) {
            return;
        }
        List<MonitorTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(mTasks);
        }
        for (MonitorTask task : tasks) {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendEmptyMessageDelayed(MSG_TICK, INTERVAL);
    }

    /** A check the monitor runs each tick. */
    public interface MonitorTask {
        void run();
    }
}
