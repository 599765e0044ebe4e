/*
 * Persists two push settings, an HTTP monitor port and a comma-separated deep-link host list, in a
 * cross-process store obtained from PushMultiProcessSharedProvider. Callers reach the single
 * instance through getInstance, and each getter or setter reads or writes exactly one key. Writes
 * go through apply(), so they are queued rather than finished when the setter returns. Every
 * method except the constructor first asks PatchProxy whether a redirect is installed for it, and
 * if so returns the dispatched result instead of running its own body.
 */
package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocalHttpSetting {
	public static final String HTTP_MONITOR_PORT = "http_monitor_port";
	public static final String DEEP_LINK_HOST = "deep_link_host";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private Context mContext;
	private PushMultiProcessSharedProvider.MultiProcessShared multiProcessShared;

	private static LocalHttpSetting sPushSetting;

	/**
	 * Synchronized lazy creation, so concurrent first calls still build one instance; once it
	 * exists, the context passed on later calls is ignored.
	 */
	public static synchronized LocalHttpSetting getInstance(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, 1651, new Class[]{Context.class}, LocalHttpSetting.class)) {
			return (LocalHttpSetting) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, 1651, new Class[]{Context.class}, LocalHttpSetting.class);
		} else {
			if (sPushSetting == null) {
				sPushSetting = new LocalHttpSetting(context);
			}
			return sPushSetting;
		}
	}

	private LocalHttpSetting(Context context) {
		// Holds the application context rather than the caller's, so the long-lived singleton does
		// not keep an Activity alive.
		mContext = context.getApplicationContext();
		multiProcessShared = PushMultiProcessSharedProvider.getMultiprocessShared(mContext);
	}

	public void setHttpMonitorPort(int port) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(port)}, this, changeQuickRedirect, false, 1652, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{Integer.valueOf(port)}, this, changeQuickRedirect, false, 1652, new Class[]{Integer.TYPE}, Void.TYPE);
		} else {
			multiProcessShared.edit().putInt(HTTP_MONITOR_PORT, port).apply();
		}
	}

	public int getHttpMonitorPort() {
		// Returns 0 when no port has been stored, which isHttpMonitorEnable treats as disabled.
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], Integer.TYPE)).intValue() : multiProcessShared.getInt(HTTP_MONITOR_PORT, 0);
	}

	public boolean isHttpMonitorEnable() {
		// Enabled only for ports strictly above 1024: a stored 8080 gives true, while 80, 1024 or
		// the unset default 0 give false.
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Boolean.TYPE)).booleanValue() : getHttpMonitorPort() > 1024;
	}

    /**
     * Comma-separated host list returned by getDeepLinkHost when no value has been stored under
     * DEEP_LINK_HOST.
     */
    private static final String DEFAULT_WHITE_HOST = "m.video-site.example,va6.media-cdn.example,va3.media-cdn.example,m.media-cdn.example,m.news-site.example,adshare.news-site.example,m.static-site.example,m.news-site-org.example,m.short-link.example,10.6.131.79";

    public void setDeepLinkHost(String host) {
	    if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, 1655, new Class[]{String.class}, Void.TYPE)) {
		    PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, 1655, new Class[]{String.class}, Void.TYPE);
	    } else {
		    multiProcessShared.edit().putString(DEEP_LINK_HOST, host).apply();
	    }
    }

    public String getDeepLinkHost() {
	    // A stored value replaces the default list entirely rather than adding to it.
	    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], String.class) : multiProcessShared.getString(DEEP_LINK_HOST, DEFAULT_WHITE_HOST);
    }
}
