/*
 * Lazily created, process-wide singleton that forwards each DownloadService call to a backend
 * built by reflection from a fixed class name. If that class cannot be loaded or instantiated, the
 * error is printed and delegate stays null. After that, each method returns a fallback: -1 from
 * addDownloadTask, null from queryDownloadInfo, an empty string from getDownloadExtra, and nothing
 * happens in the void methods. Every method first asks PatchProxy whether its body is replaced at
 * run time.
 */
package com.ss.android.common.download;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class DownloadProxy implements DownloadService {
    public static ChangeQuickRedirect redirect;
    private static volatile DownloadProxy instance;
    /**
     * Set only in the constructor. It stays null when the backend cannot be created, and every
     * forwarding method checks for that.
     */
    private DownloadService delegate = null;

    /**
     * Private, so getInstance is the only way to obtain the proxy.
     */
    private DownloadProxy() {
        try {
            // Class.forName and newInstance need an accessible no-argument constructor on the
            // named class. The cast fails if the class does not implement DownloadService.
            // Catching Throwable covers a missing class, a failed cast and anything thrown by the
            // constructor, leaving delegate null in every case.
            DownloadService downloadAdapterObj = (DownloadService) Class.forName("com.ss.android.download.DownloadAdapter").newInstance();
            if (downloadAdapterObj != null) {
                this.delegate = downloadAdapterObj;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call takes the class lock, even after creation, so racing threads still build only one
     * DownloadProxy, and only on the first call.
     */
    public static DownloadProxy getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 14611, new Class[0], DownloadProxy.class)) {
            return (DownloadProxy) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 14611, new Class[0], DownloadProxy.class);
        } else {
            synchronized (DownloadProxy.class) {
                if (instance == null) {
                    instance = new DownloadProxy();
                }

                return instance;
            }
        }
    }

    public long addDownloadTask(String downloadUrl, String name, boolean backgroundForeground, Context context, String title, Map<String, String> requestHeaders, boolean isShow, boolean isDownloadCompleteListener, boolean isAppInstalledListener) {
        // In the arguments passed to PatchProxy, boolean parameters are boxed as Byte 1 or 0,
        // while the declared types stay Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{downloadUrl, name, new Byte(backgroundForeground ? (byte) 1 : (byte) 0), context, title, requestHeaders, new Byte(isShow ? (byte) 1 : (byte) 0), new Byte(isDownloadCompleteListener ? (byte) 1 : (byte) 0), new Byte(isAppInstalledListener ? (byte) 1 : (byte) 0)}, this, redirect, false, 14612, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, Map.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{downloadUrl, name, new Byte(backgroundForeground ? (byte) 1 : (byte) 0), context, title, requestHeaders, new Byte(isShow ? (byte) 1 : (byte) 0), new Byte(isDownloadCompleteListener ? (byte) 1 : (byte) 0), new Byte(isAppInstalledListener ? (byte) 1 : (byte) 0)}, this, redirect, false, 14612, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, Map.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        } else {
            // Returns -1 when no backend is loaded, so callers cannot treat the result as a real
            // download id in that case.
            return this.delegate != null ? this.delegate.addDownloadTask(downloadUrl, name, backgroundForeground, context, title, requestHeaders, isShow, isDownloadCompleteListener, isAppInstalledListener) : -1L;
        }
    }

    public void handleStatusClick(Context context, int type, long groupId, String extraData) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), new Long(groupId), extraData}, this, redirect, false, 14613, new Class[]{Context.class, Integer.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), new Long(groupId), extraData}, this, redirect, false, 14613, new Class[]{Context.class, Integer.TYPE, Long.TYPE, String.class}, Void.TYPE);
        } else {
            // Without a backend the click is dropped silently.
            if (this.delegate != null) {
                this.delegate.handleStatusClick(context, type, groupId, extraData);
            }

        }
    }

    public DownloadInfo queryDownloadInfo(Context context, String downloadUrl) {
        if (PatchProxy.isSupport(new Object[]{context, downloadUrl}, this, redirect, false, 14614, new Class[]{Context.class, String.class}, DownloadInfo.class)) {
            return (DownloadInfo) PatchProxy.accessDispatch(new Object[]{context, downloadUrl}, this, redirect, false, 14614, new Class[]{Context.class, String.class}, DownloadInfo.class);
        } else {
            // Returns null both when no backend is loaded and when the backend finds nothing, so
            // callers need a null check.
            return this.delegate != null ? this.delegate.queryDownloadInfo(context, downloadUrl) : null;
        }
    }

    public String getDownloadExtra(Context context, long downloadId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(downloadId)}, this, redirect, false, 14618, new Class[]{Context.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Long(downloadId)}, this, redirect, false, 14618, new Class[]{Context.class, Long.TYPE}, String.class);
        } else {
            // Without a backend this returns an empty string rather than null.
            return this.delegate != null ? this.delegate.getDownloadExtra(context, downloadId) : "";
        }
    }

    public void registerDownloadListener(Context context, Long downloadId, DownloadObserver listener, String downloadUrl, int showType, String extra) {
        if (PatchProxy.isSupport(new Object[]{context, downloadId, listener, downloadUrl, new Integer(showType), extra}, this, redirect, false, 14619, new Class[]{Context.class, Long.class, DownloadObserver.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, downloadId, listener, downloadUrl, new Integer(showType), extra}, this, redirect, false, 14619, new Class[]{Context.class, Long.class, DownloadObserver.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Without a backend, registering does nothing, so the listener never receives
            // callbacks.
            if (this.delegate != null) {
                this.delegate.registerDownloadListener(context, downloadId, listener, downloadUrl, showType, extra);
            }

        }
    }

    public void unregisterDownloadListener(Context context, Long downloadId, DownloadObserver listener) {
        if (PatchProxy.isSupport(new Object[]{context, downloadId, listener}, this, redirect, false, 14620, new Class[]{Context.class, Long.class, DownloadObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, downloadId, listener}, this, redirect, false, 14620, new Class[]{Context.class, Long.class, DownloadObserver.class}, Void.TYPE);
        } else {
            // Without a backend, unregistering is a no-op, matching the no-op register.
            if (this.delegate != null) {
                this.delegate.unregisterDownloadListener(context, downloadId, listener);
            }

        }
    }
}
