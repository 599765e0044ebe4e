/*
 * Stores partner wake-up state, a partners string and the time of the last partner check, in the
 * cross-process store from PushMultiProcessSharedProvider. Callers use the single instance from
 * getInstance, and each accessor touches one key, with writes queued through apply(). Unset values
 * read back as an empty string and 0. As in the other settings classes, each method except the
 * constructor defers to PatchProxy when a redirect is installed for it.
 */
package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PartnerWakeUpSetting {
	public static final String WAKE_UP_PARTNERS = "wake_up_partners";
	public static final String LAST_CHECK_PARTNERS_TIME = "last_check_partners_time";

	public static ChangeQuickRedirect changeQuickRedirect;
	
	private Context mContext;
	private PushMultiProcessSharedProvider.MultiProcessShared multiProcessShared;

	private static PartnerWakeUpSetting sPushSetting;

	/**
	 * Synchronized so only one instance is created; the context given on later calls has no
	 * effect.
	 */
	public static synchronized PartnerWakeUpSetting getInstance(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, 1657, new Class[]{Context.class}, PartnerWakeUpSetting.class)) {
			return (PartnerWakeUpSetting) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, 1657, new Class[]{Context.class}, PartnerWakeUpSetting.class);
		} else {
			if (sPushSetting == null) {
				sPushSetting = new PartnerWakeUpSetting(context);
			}
			return sPushSetting;
		}
	}

	private PartnerWakeUpSetting(Context context) {
		// Application context is kept so the singleton does not pin a shorter-lived component.
		mContext = context.getApplicationContext();
		multiProcessShared = PushMultiProcessSharedProvider.getMultiprocessShared(mContext);
	}

	public void setWakeUpPartners(String partners) {
		if (PatchProxy.isSupport(new Object[]{partners}, this, changeQuickRedirect, false, 1658, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{partners}, this, changeQuickRedirect, false, 1658, new Class[]{String.class}, Void.TYPE);
		} else {
			multiProcessShared.edit().putString(WAKE_UP_PARTNERS, partners).apply();
		}
	}

	public String getWakeUpPartners() {
		// Returns an empty string, not null, when nothing has been stored.
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], String.class) : multiProcessShared.getString(WAKE_UP_PARTNERS, "");
	}

	public void setLastCheckPartnersTime(long time) {
		// The long argument is boxed into the Object array only for the PatchProxy check; the
		// local path stores the primitive value.
		if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 1660, new Class[]{Long.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 1660, new Class[]{Long.TYPE}, Void.TYPE);
		} else {
			multiProcessShared.edit().putLong(LAST_CHECK_PARTNERS_TIME, time).apply();
		}
	}

	public long getLastCheckPartnersTime() {
		// Returns 0 until a time has been stored, so an unset value reads as the earliest possible
		// time.
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Long.TYPE)).longValue() : multiProcessShared.getLong(LAST_CHECK_PARTNERS_TIME, 0);
	}
}
