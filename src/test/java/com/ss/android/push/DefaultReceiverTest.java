package com.ss.android.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * At the app's start the push facade starts the push service, which pulls this device's
 * message from the server; the push receiver shows it, and tapping it opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultReceiverTest {
    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void pushMessageIsShownAndOpens() throws Exception {
        StubServer.startAndPointApp();
        JsonObject message = new JsonObject();
        message.addProperty("id", 5);
        message.addProperty("title", "好友邀请");
        message.addProperty("text", "来一局");
        message.addProperty("open_url", "snssdk1288://bt.notify?type=task");
        StubServer.state().array("push_messages").add(message);
        final List<String> events = new ArrayList<>();
        MessageConstants.setIMessageDepend((event, params) -> events.add(event));
        Application app = RuntimeEnvironment.getApplication();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DefaultService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, DefaultService.pull(app));
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("好友邀请", shadowOf(shown.get(0)).getContentTitle().toString());
        shown.get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("snssdk1288://bt.notify?type=task", opened.getDataString());
        assertEquals("[push_show, push_click]", events.toString());
        assertEquals(0, StubServer.state().array("push_messages").size());
    }
}
