package com.bytedance.framwork.core.monitor;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.bytedance.article.common.debuglog.DebugLogUploader;
import com.bytedance.article.common.logpool.AdLogSink;
import com.bytedance.article.common.logpool.DynamicFileUtils;
import com.bytedance.article.common.logpool.DynamicLogManager;
import com.bytedance.article.common.monitor.MonitorHeaderInfoUtil;
import com.bytedance.article.common.upload.CallbackRegistry;
import com.bytedance.article.common.upload.FileUploadManager;
import com.bytedance.article.common.upload.UploadCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the started app, an event reported before the monitor is up is held, then sent to the
 * collector once the app's settings (fetched at the main screen's delayed start) switch the monitor
 * on; the monitor's settings command the upload of the rolled dynamic logs and of the debug logs of
 * a time range. The monitor's start also starts the log pool, which stores traced main-thread
 * calls (a logged event here) once unpaused.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorReporterTest {
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void heldEventsAndCommandedUploadReachServer() throws Exception {
        StubServer.startAndPointApp();
        Context context = RuntimeEnvironment.getApplication();
        // File uploads go over Wi-Fi only.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MonitorReporter.logService("sg_release_exception", 1, new JSONObject().put("reason", "held"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdLogSink.setPaused(false); // the tracing switch; nothing in the tree turns it

        // The log pool names its files from the monitor header.
        JSONObject header = new JSONObject();
        MonitorHeaderInfoUtil.fillHeaderInfo(header, context);
        DynamicLogManager.updateLogFileName(header);
        String rolled = DynamicLogManager.logFileName + ".1";
        File dir = new File(Environment.getExternalStorageDirectory(), "dynamiclog");
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, rolled))) {
            w.write("main 42");
        }
        DynamicFileUtils.registerLogCallback(null);
        JsonObject command = new JsonObject();
        command.addProperty("should_upload_file", 1);
        command.addProperty("type", "dynamic_log");
        StubServer.state().array("monitor_commands").add(command);
        JsonObject debugLog = new JsonObject();
        debugLog.addProperty("should_submit_debugreal", 1);
        debugLog.addProperty("fetch_start_time", 1000);
        debugLog.addProperty("fetch_end_time", 2000);
        JsonArray types = new JsonArray();
        types.add("crash");
        debugLog.add("upload_type", types);
        StubServer.state().array("monitor_commands").add(debugLog);

        com.ss.android.article.base.app.AppData.getInstance().onDelayInit();

        boolean sent = false;
        boolean uploaded = false;
        boolean stored = false;
        File store = new File(dir, DynamicLogManager.logFileName + "_buffer.cache");
        for (int i = 0; i < 200 && !(sent && uploaded && stored); i++) {
            Thread.sleep(50);
            MonitorReporter.logService("sg_release_exception", 2, null);
            stored = store.exists() && new String(Files.readAllBytes(store.toPath())).contains(" - main - ");
            synchronized (StubServer.state().lock()) {
                String logs = StubServer.state().array("monitor_logs").toString();
                sent = logs.contains("held") && logs.contains("fetch_start_time");
                JsonArray files = StubServer.state().array("uploaded_files");
                uploaded = files.toString().contains(rolled) && files.toString().contains("main 42");
            }
        }
        assertTrue("held event and debug-log request collected", sent);
        assertTrue("rolled log uploaded", uploaded);
        assertTrue("traced call stored by the log pool", stored);
        assertTrue(StubServer.state().array("monitor_commands").size() == 0);
    }

    @Test
    public void debugLogRangesAreSubmittedOffWifi() throws Exception {
        Context context = startMonitorOnMobileNetwork();
        // Two ranges of the same sum, neither of them Wi-Fi only.
        DebugLogUploader uploader = new DebugLogUploader(context);
        uploader.submitDebugLog(new JSONObject().put("should_submit_debugreal", 1).put("wifi_only", 0)
                .put("fetch_start_time", 1100).put("fetch_end_time", 4400));
        uploader.submitDebugLog(new JSONObject().put("should_submit_debugreal", 1).put("wifi_only", false)
                .put("fetch_start_time", 2200).put("fetch_end_time", 3300));
        ((MonitorEventSender) MonitorManager.getInstance().getEventSender()).flush();
        String logs = StubServer.state().array("monitor_logs").toString();
        assertTrue(logs, logs.contains("4400") && logs.contains("3300"));
    }

    @Test
    public void commandedFileUploadRunsOffWifi() throws Exception {
        Context context = startMonitorOnMobileNetwork();
        File log = File.createTempFile("mobile", ".log");
        Files.write(log.toPath(), "sent over mobile".getBytes());
        CallbackRegistry.register("mobile_log", new UploadCallback() {
            public List<String> getFilePaths() {
                return Collections.singletonList(log.getPath());
            }

            public void onUploadFinish(String filePath, boolean success) {
            }

            public void onUploadStart(String filePath) {
            }
        });
        new FileUploadManager(context).updateConfig(new JSONObject().put("should_upload_file", 1).put("type", "mobile_log").put("wifi_only", 0));
        waitFor(() -> {
            synchronized (StubServer.state().lock()) {
                return StubServer.state().array("uploaded_files").toString().contains("sent over mobile");
            }
        });
    }

    /** Starts the app against the stub server on a mobile network and waits for the monitor. */
    private static Context startMonitorOnMobileNetwork() throws Exception {
        StubServer.startAndPointApp();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        com.ss.android.article.base.app.AppData.getInstance().onDelayInit();
        waitFor(() -> MonitorManager.getInstance() != null);
        return context;
    }
}
