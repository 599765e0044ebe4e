package com.ss.android.newmedia.download.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.download.DownloadProxy;
import com.ss.android.http.legacy.HttpHeader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts a header list into the map form expected by DownloadProxy.
 */
public class DownloadTaskUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns -1 for a null context. Otherwise it returns whatever id DownloadProxy assigns.
     */
    public static long addDownloadTask2(String str, String str2, boolean z, Context context, String str3, List<HttpHeader> list, boolean z2, boolean z3, boolean z4) {
        if (PatchProxy.isSupport(new Object[]{str, str2, new Byte(z ? (byte) 1 : 0), context, str3, list, new Byte(z2 ? (byte) 1 : 0), new Byte(z3 ? (byte) 1 : 0), new Byte(z4 ? (byte) 1 : 0)}, null, patchRedirect, true, 19213, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{str, str2, new Byte(z ? (byte) 1 : 0), context, str3, list, new Byte(z2 ? (byte) 1 : 0), new Byte(z3 ? (byte) 1 : 0), new Byte(z4 ? (byte) 1 : 0)}, null, patchRedirect, true, 19213, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        } else {
            // Insertion order is kept. A header name that repeats keeps its first position but
            // only its last value.
            Map<String, String> map = new LinkedHashMap<>();
            if (list != null) {
                for (HttpHeader header : list) {
                    map.put(header.getName(), header.getValue());
                }
            }
            return DownloadProxy.getInstance().addDownloadTask(str, str2, z, context, str3, map, z2, z3, z4);
        }
    }
}
