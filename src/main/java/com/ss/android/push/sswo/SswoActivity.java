/*
 * A one-pixel activity that closes itself as soon as it finds the screen on at onStart or receives
 * any touch. It is launched through the static startOffActivity, which
 * SswoManager.startOffActivity calls. onCreate stores the newest instance in a static weak
 * reference, and onDestroy clears it, so the static finishOffActivity and isFinish can reach that
 * instance without keeping it alive. finish is overridden to close without an exit animation.
 */
package com.ss.android.push.sswo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 一像素大小的activity，亮屏或触摸时自动关闭
 */

public class SswoActivity extends Activity {

	/**
	 * Robust patch hook read by every PatchProxy check in this class; when a patch is installed,
	 * isSupport returns true and accessDispatch runs the patched body in place of the code below.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "SswoActivity";

	/**
	 * Points at the most recently created instance; it is null before the first onCreate and after
	 * that instance's onDestroy, and its referent may be collected at any time.
	 */
	private static WeakReference<SswoActivity> sCurLaunchOffActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20098, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20098, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		if(Logger.debug()){
			Logger.d(TAG, "onCreate");
		}
		initWindow();

		// Overwrites any earlier reference, so the static methods only ever act on the newest
		// instance.
		sCurLaunchOffActivity = new WeakReference<>(this);
	}

	private void initWindow()
	{
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20099, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20099, new Class[0], Void.TYPE);
			return;
		}
		try
		{
			Window window = getWindow();
			// LEFT|TOP makes x and y offsets from the top-left corner, so the window becomes a
			// single pixel at (35, 0).
			window.setGravity(Gravity.LEFT | Gravity.TOP);
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = 35;
			params.y = 0;
			params.height = 1;
			params.width = 1;
			window.setAttributes(params);
		} catch (Throwable e)
		{
			// On failure the activity keeps its default window size; the error is only logged.
			Logger.e(TAG, e.getMessage(), e);
		}
	}

	public static void startOffActivity(Context context)
	{
		if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 20100, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 20100, new Class[]{Context.class}, Void.TYPE);
			return;
		}
		// A null context is silently ignored.
		if (context != null)
		{
			try
			{
				Intent intent = new Intent(context, SswoActivity.class);
				// NEW_TASK is required because the caller may pass a non-Activity context;
				// SswoManager passes the application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void finishOffActivity(Context context)
	{
		if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 20101, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 20101, new Class[]{Context.class}, Void.TYPE);
			return;
		}
		try
		{
			// Finishes only a live instance that is not already finishing, so repeated calls are
			// harmless no-ops.
			if (sCurLaunchOffActivity != null) {
				SswoActivity tmp = sCurLaunchOffActivity.get();
				if (tmp != null && !tmp.isFinishing()) {
					tmp.finish();
				}
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	public static boolean isFinish(){
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20102, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20102, new Class[0], Boolean.TYPE);
		}
		// Defaults to true, so "no instance" or a collected reference counts as finished; false
		// only while a live instance exists that is not finishing.
		boolean isFinish = true;
		try
		{
			if (sCurLaunchOffActivity != null) {
				SswoActivity tmp = sCurLaunchOffActivity.get();
				if (tmp != null) {
					isFinish = tmp.isFinishing();	
				}				
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		return isFinish;
	}

	@Override
	public void onStart()
	{
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20103, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20103, new Class[0], Void.TYPE);
			return;
		}
		super.onStart();

		// Closes straight away if the screen is on by the time the activity starts, for example
		// when it was turned back on during the launch.
		if (!SswoManager.inst(this).isScreenOff() && !isFinishing()) 
		{
			finish();
		}
	}

	@Override
	public void finish()
	{
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20104, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20104, new Class[0], Void.TYPE);
			return;
		}
		super.finish();
		// Called after super.finish so the close happens with no transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy()
	{
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20105, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20105, new Class[0], Void.TYPE);
			return;
		}
		super.onDestroy();
		if(Logger.debug()){
			Logger.d(TAG, "onDestroy");
		}
		// Identity check: a newer instance may already own the reference, and an older instance's
		// onDestroy must not clear it.
		if(sCurLaunchOffActivity != null && sCurLaunchOffActivity.get() == this) {
			sCurLaunchOffActivity.clear();
			sCurLaunchOffActivity = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 20106, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 20106, new Class[]{MotionEvent.class}, Boolean.TYPE);
		}
		// Any touch closes the activity, but the event is still passed on to super; the
		// isFinishing guard prevents a second finish.
		if (!isFinishing()) {
			finish();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 20107, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 20107, new Class[]{MotionEvent.class}, Boolean.TYPE);
		}
		if (!isFinishing()) {
			finish();
		}
		return super.onTouchEvent(event);
	}
}
