/*
 * Cross-process handler of type "getLoginCookie" that returns the WebView cookie string stored for
 * one fixed URL, as a one-row cursor with the single column LOGIN_COOKIE.
 */
package com.ss.android.host.handler;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;

import java.util.List;

public class LoginCookieHandler implements CrossProcessHelper.HostDataHandler {
    public static ChangeQuickRedirect quickRedirect;

    public String getType() {
        return "getLoginCookie";
    }

    /**
     * The count and arguments are ignored. When no cookie is stored, getCookie returns null, and
     * the row then holds null rather than the cursor being empty.
     */
    public Cursor action(int count, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15966, new Class[]{Integer.TYPE, List.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15966, new Class[]{Integer.TYPE, List.class}, Cursor.class);
        }
        String cookie = CookieManager.getInstance().getCookie("http://api.example");
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"LOGIN_COOKIE"});
        matrixCursor.newRow().add(cookie);
        return matrixCursor;
    }
}
