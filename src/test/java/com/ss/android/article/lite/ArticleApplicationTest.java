package com.ss.android.article.lite;

import android.app.Application;
import android.os.Looper;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.ss.android.WebViewProvider;
import com.ss.android.article.base.app.BrowserServiceProvider;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.newmedia.WeixinApiProvider;
import com.ss.android.newmedia.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's Application boots; its template methods run (registerServices through
 * initServices, then onAppReady on the next main-loop turn) and fill the registries other parts
 * look services up in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleApplicationTest {

    @Test
    public void startRegistersServicesAndSignalsReady() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ArticleApplication);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ServiceManager.getService(WebViewProvider.class) instanceof BrowserServiceProvider);
        assertNotNull(ServiceManager.getService(WeixinApiProvider.class));
        // Loaded in the constructor through DependRegistry's class name.
        assertNotNull(ServiceLocator.get(IIMClient.class));
        assertEquals(0, MessageManager.appReadyLatch.getCount());
    }
}
