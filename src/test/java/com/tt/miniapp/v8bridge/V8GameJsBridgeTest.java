package com.tt.miniapp.v8bridge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;

import com.eclipsesource.v8.V8;
import com.ss.android.smallgame.dialog.ShareDialog;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A game's JS calls the bridge: storage set/get and getSystemInfoSync answer at once from the
 * sync table; getSystemInfo goes through ApiInvokeCtrl and answers the JS callback on the game
 * thread; payment, location and share answer through the host and the user's dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class V8GameJsBridgeTest {

    @Test
    public void gameJsCallsSyncAndAsyncApis() throws Exception {
        AppbrandApplicationImpl app = demoGame();
        AppbrandContext.getInst().setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // The game loop: work the bridge posts runs on the test thread, as the game screen does.
        LinkedBlockingQueue<Runnable> gameThread = new LinkedBlockingQueue<>();
        V8 v8 = startV8(app, gameThread);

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

        // In the main process (empty process flag) the payment request reaches the host, which
        // answers unpaid; the location permission dialog and the share dialog show on the UI
        // thread, and the APIs answer the user's choice (deny, cancel).
        v8.executeVoidScript("ttJSCore.invoke('hackathonPayment', JSON.stringify({data: JSON.stringify({amount: 6})}), 5);"
                + "ttJSCore.invoke('getLocation', '{}', 6);"
                + "ttJSCore.invoke('shareAppMessageDirectly', JSON.stringify({title: 'game'}), 7);");
        waitFor(() -> answered(v8, gameThread, 5).contains("hackathonPayment:fail"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && onUiThread(ShadowAlertDialog.getLatestAlertDialog()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> answered(v8, gameThread, 6).contains("getLocation:fail auth deny"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && onUiThread(ShadowDialog.getLatestDialog()));
        // The sheet slides in to 20 dp below its window's top; the window holds it whole, 取消 included.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.share_content);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(sheet.getY() + sheet.getHeight() <= ((View) sheet.getParent()).getHeight());
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> answered(v8, gameThread, 7).contains("shareAppMessageDirectly:fail cancel"));
        v8.getLocker().release();
    }

    /**
     * A message the host sends before the game's ttJSBridge has its subscribeHandler is dropped;
     * once the game defines it, the next message reaches it.
     */
    @Test
    public void messageBeforeSubscribeHandlerIsDropped() throws Exception {
        AppbrandApplicationImpl app = demoGame();
        LinkedBlockingQueue<Runnable> gameThread = new LinkedBlockingQueue<>();
        V8 v8 = startV8(app, gameThread);

        v8.executeVoidScript("var events = [];"
                + "var ttJSBridge = {invokeHandler: function(id, data) {}};");
        app.getV8JsBridge().sendMsgToJsCore("onAppEnterForeground", "{\"scene\":0}");
        runPosted(gameThread);
        v8.executeVoidScript("ttJSBridge.subscribeHandler = function(event, data) { events.push(event); };");
        app.getV8JsBridge().sendMsgToJsCore("onAppEnterBackground", "{\"scene\":0}");
        runPosted(gameThread);
        assertEquals("onAppEnterBackground", v8.executeStringScript("events.join()"));
        v8.getLocker().release();
    }

    /** A game's setInterval of 1000 ms fires first once 1000 ms have passed, then every 1000 ms. */
    @Test
    public void intervalFiresFirstAfterOneInterval() throws Exception {
        AppbrandApplicationImpl app = demoGame();
        LinkedBlockingQueue<Runnable> gameThread = new LinkedBlockingQueue<>();
        V8 v8 = startV8(app, gameThread);

        v8.executeVoidScript("var fired = 0;"
                + "var nativeInvokeTimer = function(type, id) { fired++; };"
                + "ttJSCore.setTimer('Interval', 1, 1000);");
        assertNull(gameThread.poll(500, TimeUnit.MILLISECONDS));
        for (int tick = 1; tick <= 2; tick++) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            Runnable fire = gameThread.poll(10, TimeUnit.SECONDS);
            assertNotNull("tick " + tick + " did not fire", fire);
            fire.run();
            assertEquals(tick, v8.executeIntegerScript("fired"));
            assertNull(gameThread.poll(300, TimeUnit.MILLISECONDS));
        }
        v8.executeVoidScript("ttJSCore.clearTimer('Interval', 1);");
        v8.getLocker().release();
    }

    /** Makes the running mini app the game tt_game_demo; returns the app. */
    private static AppbrandApplicationImpl demoGame() {
        AppbrandContext.getInst().setGame(true);
        AppbrandApplicationImpl app = AppbrandApplicationImpl.getInst();
        AppInfo info = new AppInfo();
        info.appId = "tt_game_demo";
        app.setAppInfo(info);
        return app;
    }

    /** Starts the game's V8 with the bridge posting its work to gameThread; returns it locked to the test thread. */
    private static V8 startV8(AppbrandApplicationImpl app, LinkedBlockingQueue<Runnable> gameThread) {
        app.setJSDispatch(gameThread::add);
        app.initV8("", 2, null);

        V8 v8 = ((V8Runtime) app.getRuntime()).getV8();
        v8.getLocker().acquire();
        return v8;
    }

    /** Runs what the bridge posted to the game thread so far. */
    private static void runPosted(LinkedBlockingQueue<Runnable> gameThread) {
        for (Runnable work = gameThread.poll(); work != null; work = gameThread.poll()) {
            work.run();
        }
    }

    /** A dialog shown on the UI thread: its window runs on the main looper (one shown elsewhere never gets drawn). */
    private static boolean onUiThread(Dialog dialog) {
        Handler handler = dialog.getWindow().getDecorView().getHandler();
        return handler != null && handler.getLooper() == Looper.getMainLooper();
    }

    /** Runs what the bridge posted to the game thread; the answer JS got under callbackId so far. */
    private static String answered(V8 v8, LinkedBlockingQueue<Runnable> gameThread, int callbackId) {
        runPosted(gameThread);
        return v8.executeStringScript("String(answers[" + callbackId + "])");
    }
}
