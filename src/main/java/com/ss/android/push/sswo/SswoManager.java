/*
 * A process-wide singleton that holds the application context and one SswoReceiver. It registers
 * that receiver for screen-off, screen-on and user-present broadcasts, and starts or finishes
 * SswoActivity, only while PushSetting allows it. When the setting is off, each of these entry
 * points undoes the work instead. isScreenOff reads the current display state;
 * SswoActivity.onStart uses it to decide whether to stay open.
 */
package com.ss.android.push.sswo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

import com.bytedance.common.plugin.interfaces.pushmanager.setting.PushSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SswoManager{

	public static ChangeQuickRedirect changeQuickRedirect;
	private Context mContext;
	private SswoReceiver mOffScreenReceiver;
	/**
	 * volatile so that, under the double-checked locking in inst, other threads never see a partly
	 * constructed instance.
	 */
	private volatile static SswoManager sInst;

	private SswoManager(Context context){
		// Keeps only the application context, so the singleton never holds on to the Activity or
		// Service that first created it.
		mContext = context.getApplicationContext();
		mOffScreenReceiver = new SswoReceiver();
	}

	/**
	 * The first caller's context builds the instance; contexts passed on later calls are ignored.
	 */
	public static SswoManager inst(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 20108, new Class[]{Context.class}, SswoManager.class)) {
			return (SswoManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 20108, new Class[]{Context.class}, SswoManager.class);
		}
		if(sInst == null){
			synchronized(SswoManager.class){
				if(sInst == null){
					sInst = new SswoManager(context);
				}
			}
		}
		return sInst;
	}

	public void registerReceiver(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20109, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20109, new Class[0], Void.TYPE);
			return;
		}
		try{
			// With the setting off, it unregisters instead, and any failure from an unregistered
			// receiver is swallowed below.
			if(!PushSetting.getInstance().isAllowOffAlive()){
				unRegisterReceiver();
			}else{
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				filter.addAction(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_USER_PRESENT);
				mContext.registerReceiver(mOffScreenReceiver, filter);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * 关闭receiver，关闭isAllowOffAlive 时使用
	 */
	public void unRegisterReceiver(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20110, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20110, new Class[0], Void.TYPE);
			return;
		}
		try{
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; the catch turns that into a printed trace.
			mContext.unregisterReceiver(mOffScreenReceiver);
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public void startOffActivity(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20111, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20111, new Class[0], Void.TYPE);
			return;
		}
		try{
			// With the setting off, any open SswoActivity is finished instead of starting a new
			// one.
			if(!PushSetting.getInstance().isAllowOffAlive()){
				destroyOffActivity();
			}else{
				SswoActivity.startOffActivity(mContext);
			}
		}catch (Throwable e){
			e.printStackTrace();
		}

	}

	public void destroyOffActivity(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20112, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20112, new Class[0], Void.TYPE);
			return;
		}
		try{
			SswoActivity.finishOffActivity(mContext);
		}catch (Throwable e){}
	}

	public boolean isScreenOff(){
		// Defaults to false, so any lookup failure reports the screen as on.
		boolean isScreenOff = false;
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20113, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20113, new Class[0], Boolean.TYPE);
		}
		try {
			// Display.getState exists from API 20 (KITKAT_WATCH); older devices fall back to
			// PowerManager.isScreenOn.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
				Display[] displays = dm.getDisplays();
				if (displays != null && displays.length > 0) {
					// Only displays[0] is checked, and only STATE_OFF counts as off; states such
					// as STATE_DOZE report the screen as on.
					if (Display.STATE_OFF == displays[0].getState()) {
						isScreenOff = true;
					}
				}
			} else {
				PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
				if (!powerManager.isScreenOn()) {
					isScreenOff = true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return isScreenOff;
	}
}
