package com.bytedance.framwork.core.monitor;

/**
 * Registered with {@link MonitorManager#registerListener}; called on the monitor's own thread
 * about every half minute, so a listener can flush what it collected.
 */
public interface MonitorListener {
    void onPeriodicTask();
}
