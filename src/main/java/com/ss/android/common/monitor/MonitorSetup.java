package com.ss.android.common.monitor;

/**
 * Hooks the performance monitor up to the host: the host's depend tells it whether it may report.
 */
public class MonitorSetup {
    private static volatile MonitorDepend depend;

    public interface MonitorDepend {
        boolean isMonitorEnabled();
    }

    public static void setDepend(MonitorDepend monitorDepend) {
        depend = monitorDepend;
    }

    /** False until a depend is set. */
    public static boolean isMonitorEnabled() {
        MonitorDepend d = depend;
        return d != null && d.isMonitorEnabled();
    }
}
