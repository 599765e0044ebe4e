/*
 * Sends IM error and performance records to the app monitor as JSON events named "im_log", through
 * one shared instance got from inst(). monitorCMDError builds a fresh record on each call, stamped
 * with the SDK version tag and, once setJsonObj has been called, with the stored object under
 * "lcs". monitorPerformanceWithItem passes its item through unchanged. Each method first asks
 * Robust's PatchProxy whether a loaded patch replaces it, and runs its own body only when none
 * does.
 */
package com.ss.android.im.log;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMLogMonitor;

import org.json.JSONObject;

public class IMLogMonitorDepend implements IMLogMonitor {
    private final static String IM_SDK_VERSION = "v101";
    public static ChangeQuickRedirect changeQuickRedirect;

    private JSONObject jsonObj = null;
    private static IMLogMonitorDepend instance = null;
    private IMLogMonitorDepend(){}

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static IMLogMonitorDepend inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17337, new Class[0], IMLogMonitorDepend.class)) {
            return (IMLogMonitorDepend) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17337, new Class[0], IMLogMonitorDepend.class);
        }
        if (instance == null) {
            synchronized (IMLogMonitorDepend.class) {
                if (instance == null) {
                    instance = new IMLogMonitorDepend();
                }
            }
        }
        return instance;
    }
    @Override
    public void monitorCMDError(int cmd, int retCode, String msg, JSONObject ext) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cmd), new Integer(retCode), msg, ext}, this, changeQuickRedirect, false, 17338, new Class[]{Integer.TYPE, Integer.TYPE, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cmd), new Integer(retCode), msg, ext}, this, changeQuickRedirect, false, 17338, new Class[]{Integer.TYPE, Integer.TYPE, String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vs", IM_SDK_VERSION);
            jsonObject.put("cmd", cmd);
            jsonObject.put("errCode", retCode);
            if (!TextUtils.isEmpty(msg)) {
                jsonObject.put("desc", msg);
            }
            if (ext != null) {
                jsonObject.put("extra", ext);
            }
            if (jsonObj != null) {
                jsonObject.put("lcs", jsonObj);
            }
            MonitorProxy.reportJsonEvent("im_log", jsonObject);
        } catch (Exception e){

        }
    }

    @Override
    public void monitorPerformanceWithItem(JSONObject item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 17339, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 17339, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            // No version tag or "lcs" object is added here; the caller's item is reported as
            // given.
            MonitorProxy.reportJsonEvent("im_log", item);
        }
    }

    /**
     * The reference is stored as is, so later changes to the object show up in later reports, and
     * passing null stops "lcs" from being attached.
     */
    public void setJsonObj(JSONObject json) {
        jsonObj = json;
    }
}
