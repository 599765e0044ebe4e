package com.tt.miniapp.v8bridge;

import com.eclipsesource.v8.V8;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * E3: a game's JS calls the bridge: storage set/get and getSystemInfoSync answer at once from the
 * sync table; getSystemInfo goes through ApiInvokeCtrl and answers the JS callback on the game
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class V8GameJsBridgeTest {

    @Test
    public void gameJsCallsSyncAndAsyncApis() throws Exception {
        AppbrandContext.getInst().setGame(true);
        AppbrandApplicationImpl app = AppbrandApplicationImpl.getInst();
        AppInfo info = new AppInfo();
        info.appId = "tt_game_demo";
        app.setAppInfo(info);
        // The game loop: work the bridge posts runs on the test thread, as the game screen does.
        LinkedBlockingQueue<Runnable> gameThread = new LinkedBlockingQueue<>();
        app.setJSDispatch(gameThread::add);
        app.initV8("", 2, null);

        V8 v8 = ((V8Runtime) app.getRuntime()).getV8();
        v8.getLocker().acquire();
        v8.executeVoidScript("var answers = {};"
                + "var ttJSBridge = {invokeHandler: function(id, data) { answers[id] = data; }};"
                + "var set = ttJSCore.invoke('setStorageSync', JSON.stringify({key: 'opened', data: 'yes', dataType: 'String'}), 1);"
                + "var got = ttJSCore.invoke('getStorageSync', JSON.stringify({key: 'opened'}), 2);"
                + "var sys = ttJSCore.invoke('getSystemInfoSync', '{}', 3);"
                + "ttJSCore.invoke('getSystemInfo', '{}', 4);");
        assertTrue(v8.executeStringScript("set"), v8.executeStringScript("set").contains("setStorageSync:ok"));
        JSONObject got = new JSONObject(v8.executeStringScript("got"));
        assertEquals("yes", got.getString("data"));
        assertTrue(v8.executeStringScript("sys").contains("getSystemInfoSync:ok"));

        Runnable answer = gameThread.poll(10, TimeUnit.SECONDS);
        assertNotNull("getSystemInfo was not answered", answer);
        answer.run();
        String async = v8.executeStringScript("String(answers[4])");
        assertTrue(async, async.contains("getSystemInfo:ok"));
        v8.getLocker().release();
    }
}
