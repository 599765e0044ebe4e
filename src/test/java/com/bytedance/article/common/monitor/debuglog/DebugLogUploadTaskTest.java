package com.bytedance.article.common.monitor.debuglog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A callback registered for "debug_log" has its files uploaded and deleted by the upload task.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugLogUploadTaskTest {
    @Test
    public void registeredCallbackFilesAreUploaded() throws Exception {
        File log = File.createTempFile("debug", ".log");
        Files.write(log.toPath(), "{\"k\":1}\n".getBytes("UTF-8"));
        final List<String> finished = new ArrayList<>();
        CallbackLookup.register("debug_log", new DebugLogCallback() {
            @Override public List<String> getFilePaths() { return Collections.singletonList(log.getPath()); }
            @Override public void onUploadStart(String filePath) { }
            @Override public void onUploadFinish(String filePath, boolean success) { finished.add(filePath + " " + success); }
        });
        DebugSettingsHandler handler = new DebugSettingsHandler(RuntimeEnvironment.getApplication());
        new DebugLogUploadTask(handler, handler.new DeviceInfoProvider("debug_log", 0L)).run();
        assertEquals(Collections.singletonList(log.getPath() + " true"), finished);
        assertFalse(log.exists());
    }
}
