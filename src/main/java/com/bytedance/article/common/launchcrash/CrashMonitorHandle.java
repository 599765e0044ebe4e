package com.bytedance.article.common.launchcrash;

import android.content.Context;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Watches for a crash in the first seconds after launch: such a crash is reported to the log
 * server (with the device header of LaunchInfoReporter) and the launch callbacks are told, then the
 * crash goes on to the handler that was installed before. Later crashes go straight on.
 */
public class CrashMonitorHandle implements Thread.UncaughtExceptionHandler {
    /** How long after start a crash counts as a launch crash. */
    static final long LAUNCH_WINDOW_MS = 10000;

    private final Context context;
    private final CrashMonitorFactory.DeviceInfoProvider deviceInfoProvider;
    private final LaunchInfoReporter reporter;
    private CrashListenerHub listenerHub;
    private Thread.UncaughtExceptionHandler previousHandler;
    private long startTime;
    private boolean started;

    CrashMonitorHandle(Context context, CrashMonitorFactory.DeviceInfoProvider deviceInfoProvider) {
        this.context = context;
        this.deviceInfoProvider = deviceInfoProvider;
        this.reporter = new LaunchInfoReporter(context);
    }

    public void setListenerHub(CrashListenerHub listenerHub) {
        this.listenerHub = listenerHub;
    }

    /** Starts the launch window and installs the crash handler (once). */
    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        startTime = System.currentTimeMillis();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public boolean isInLaunchWindow() {
        return started && System.currentTimeMillis() - startTime <= LAUNCH_WINDOW_MS;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (isInLaunchWindow()) {
                JSONObject data = new JSONObject();
                data.put("event_type", "launch_crash");
                data.put("crash_time", System.currentTimeMillis());
                data.put("launch_time", startTime);
                data.put("thread_name", thread == null ? "" : thread.getName());
                data.put("process_name", ProcessNameUtils.getProcessName(context));
                StringWriter stack = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stack));
                data.put("data", stack.toString());
                reporter.report(data, deviceInfoProvider);
                if (listenerHub != null) {
                    listenerHub.notifyLaunchCrash(throwable);
                }
            }
        } catch (Throwable ignored) {
        }
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
