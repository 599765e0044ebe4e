/*
 * Debug helpers: turn a MotionEvent into an action name with coordinates, and show a short toast
 * only while AppBrandLogger debug mode is on.
 */
package com.tt.miniapp.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

public class DebugUtils {

    public static String transMotionEvent(MotionEvent ev) {

        String action;
        // getAction() is compared directly, so only the four basic actions get names; pointer
        // down/up and every other action give ACTION_?.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            default:
                action = "ACTION_?";
                break;
        }

        return action;
    }

    public static String eventToString(MotionEvent ev) {
        // A touch-down at 12.5, 30 formats as "ACTION_DOWN x = 12.500000 y = 30.000000", using the
        // default locale's number format.
        return String.format("%s x = %f y = %f", transMotionEvent(ev), ev.getX(), ev.getY());
    }

    public static void debugToast(String msg) {
        if (AppBrandLogger.debug()) {
            // The toast is attached to whatever activity AppbrandContext reports as current when
            // this is called.
            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
