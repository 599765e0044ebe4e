/*
 * Cross-process handler of type "actionLog" that forwards an event name and its JSON parameter
 * string to EventReporter.logJson. It returns a null Cursor on every path, so callers get no
 * result either way.
 */
package com.ss.android.host.handler;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;

import java.util.List;

import org.json.JSONObject;

public class AppLogHandler implements CrossProcessHelper.HostDataHandler {
    public static ChangeQuickRedirect quickRedirect;

    public String getType() {
        return "actionLog";
    }

    public Cursor action(int count, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15964, new Class[]{Integer.TYPE, List.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15964, new Class[]{Integer.TYPE, List.class}, Cursor.class);
        } else if (count != 2) {
            return null;
        } else {
            String eventName = list.get(0);
            String eventParams = list.get(1);
            // The debug message is built only when debug logging is on, so the string
            // concatenation is skipped otherwise.
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d("AppLogHandler", "event " + eventName + " value " + eventParams);
            }
            try {
                // Malformed JSON throws inside the try. Its stack trace is printed and the event
                // is dropped.
                EventReporter.logJson(eventName, new JSONObject(eventParams));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
