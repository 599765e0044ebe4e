package com.ss.android.saveu;

import android.app.Application;

import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.google.gson.JsonObject;
import com.ss.android.article.common.helper.SaveuHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** After the app kept crashing, the next start downloads the server's plugins again and installs them. */
@RunWith(RobolectricTestRunner.class)
public class SaveuRescueTest {
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void rescueDownloadsAndInstallsPlugins() throws Exception {
        StubServer.startAndPointApp();
        JsonObject plugin = new JsonObject();
        plugin.addProperty("name", "com.ss.plugin.share");
        plugin.addProperty("version_code", 3);
        plugin.addProperty("content", "PLUGIN-BYTES");
        StubServer.state().array("saveu_plugins").add(plugin);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) { // the rescue count the app's start sets
            SaveuManager.getInstance(app).onCrash();
        }

        SaveuHelper.start();
        waitFor(() -> PluginPackageManager.getPluginAttribute("com.ss.plugin.share") != null);
        BaseAttribute installed = PluginPackageManager.getPluginAttribute("com.ss.plugin.share");
        assertEquals("PLUGIN-BYTES", new String(Files.readAllBytes(new File(installed.mApkPath).toPath()), "UTF-8"));
    }
}
