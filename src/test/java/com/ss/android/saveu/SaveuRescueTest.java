package com.ss.android.saveu;

import android.app.Application;

import com.bytedance.frameworks.plugin.PluginFramework;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.google.gson.JsonObject;
import com.ss.android.article.common.helper.SaveuHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** H6: after the app kept crashing, the next start downloads the server's plugins again and installs them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
        PluginFramework.init(app);
        SaveuHelper.attachContext(app);
        SaveuHelper.init(812, "local", 2, "test");
        SaveuManager.getInstance(app).onCrash();
        SaveuManager.getInstance(app).onCrash();

        SaveuHelper.start();
        BaseAttribute installed = null;
        for (int i = 0; i < 200 && installed == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            installed = PluginPackageManager.getPluginAttribute("com.ss.plugin.share");
        }
        assertNotNull(installed);
        assertEquals("PLUGIN-BYTES", new String(Files.readAllBytes(new File(installed.mApkPath).toPath()), "UTF-8"));
    }
}
