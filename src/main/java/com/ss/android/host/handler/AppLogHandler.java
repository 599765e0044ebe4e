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

    public Cursor action(int i2, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i2), list}, this, quickRedirect, false, 15964, new Class[]{Integer.TYPE, List.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{new Integer(i2), list}, this, quickRedirect, false, 15964, new Class[]{Integer.TYPE, List.class}, Cursor.class);
        } else if (i2 != 2) {
            return null;
        } else {
            String str = list.get(0);
            String str2 = list.get(1);
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d("AppLogHandler", "event " + str + " value " + str2);
            }
            try {
                EventReporter.logJson(str, new JSONObject(str2));
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }
}
