package com.bytedance.article.common.launchcrash;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A crash in the launch window of the started app is counted for the rescue, posted to the log
 * server with the app's device id and told to the launch callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCrashMonitorTest {
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void launchCrashIsReported() throws Exception {
        StubServer.startAndPointApp();
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] told = new Throwable[1];
        try {
            LaunchCrashMonitor.registerCallback(t -> told[0] = t);
            RuntimeException boom = new RuntimeException("boom at start");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals(boom, told[0]);
            assertEquals(1, context.getSharedPreferences("saveu", Context.MODE_PRIVATE).getInt("crash_count", 0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String crashes = StubServer.state().array("launch_crashes").toString();
        assertTrue(crashes, crashes.contains("boom at start") && crashes.contains(com.ss.android.common.applog.AppLog.getDeviceId()) && crashes.contains("launch_crash"));
    }
}
