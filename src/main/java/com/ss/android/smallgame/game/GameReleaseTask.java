/*
 * Runnable that tears down the game's JavaScript bindings: it releases the root, bridge and
 * network-callback V8 handles held by the activity, clears those fields and marks the game as not
 * loaded. It then releases the mini-app runtime and reports the result to the monitor under
 * sg_release_exception, with status 0 on success, or status 1 and the throwable text on failure.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.Logger;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.tt.miniapp.AppbrandApplicationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReleaseTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;

    GameReleaseTask(SGGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20901, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20901, new Class[0], Void.TYPE);
            return;
        }
        // Each handle is checked for null, so running the task again after a release does not
        // touch freed objects.
        if (this.activity.jsRootObject != null) {
            this.activity.jsRootObject.release();
        }
        if (this.activity.jsBridgeObject != null) {
            this.activity.jsBridgeObject.release();
        }
        if (this.activity.networkCallback != null) {
            this.activity.networkCallback.release();
        }
        // Fields are cleared after release; with isGameLoaded false, NetworkChangeNotifier stops
        // calling into JavaScript, and its null networkCallback makes it look the function up
        // anew.
        this.activity.networkCallback = null;
        this.activity.jsBridgeObject = null;
        this.activity.jsRootObject = null;
        this.activity.isGameLoaded = false;
        try {
            // Any Throwable from the runtime release is caught here and reported rather than
            // thrown to the caller.
            AppbrandApplicationImpl.getInst().release();
            MonitorReporter.logService("sg_release_exception", 0, new JSONObject());
        } catch (Throwable throwable) {
            Logger.d("Invalid V8 thread access: current thread is Thread[GameLoop,5,main] while the locker has thread Thread:" + throwable);
            JSONObject json = new JSONObject();
            try {
                json.put("throwable", throwable.toString());
            } catch (JSONException e) {
            }
            // If adding the throwable text fails, the report is still sent with an empty JSON
            // object.
            MonitorReporter.logService("sg_release_exception", 1, json);
        }
    }
}
