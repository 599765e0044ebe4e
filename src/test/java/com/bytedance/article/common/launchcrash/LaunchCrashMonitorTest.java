package com.bytedance.article.common.launchcrash;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H5: a crash in the launch window is posted to the log server and told to the launch callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
            LaunchCrashMonitor.init(context, new CrashMonitorFactory.DeviceInfoProvider() {
                public int getAid() { return 1288; }
                public String getDeviceId() { return "dev-7"; }
            });
            LaunchCrashMonitor.registerCallback(t -> told[0] = t);
            RuntimeException boom = new RuntimeException("boom at start");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertEquals(boom, told[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String crashes = StubServer.state().array("launch_crashes").toString();
        assertTrue(crashes, crashes.contains("boom at start") && crashes.contains("dev-7") && crashes.contains("launch_crash"));
    }
}
