/*
 * Static logging front for the SDK that writes to android.util.Log, using the tag "imsdk" unless a
 * tag is given, and forwards command errors and performance data to an optional IMLogMonitor. Each
 * level prints only when level is at or below its threshold: 3 for debug, 4 for info, 5 for warn
 * and 6 for error. With the default of 7 nothing prints; setLevel(5), for example, lets warn and
 * error through while debug and info stay silent. Null messages are never printed, and the monitor
 * and level are static fields shared by every caller.
 */
package com.ss.android.chat.sdk.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMLogMonitor;
import com.ss.android.chat.sdk.queue.RequestTask;

import org.json.JSONObject;

public class ImLogger {
	public  static ChangeQuickRedirect patchRedirect;
	/**
	 * While this is null, both report methods drop their data.
	 */
	private static IMLogMonitor monitor = null;
	/**
	 * Also read by isDebugEnabled, which MessageUtils uses to decide whether its main-thread check
	 * is enforced.
	 */
	static int level = 7;

	public static void setMonitor(IMLogMonitor mm) {
		monitor = mm;
	}

	public static void setLevel(int l) {
		level = l;
	}

	public static boolean isDebugEnabled() {
		return level <= 3;
	}

	public static void debug(String msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, 13947, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, 13947, new Class[]{String.class}, Void.TYPE);
		} else {
			// Each one-argument variant only supplies the default tag and delegates, so the level
			// filter for each level lives only in the two-argument variant.
			debug("imsdk", msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, 13948, new Class[]{String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, 13948, new Class[]{String.class, String.class}, Void.TYPE);
		} else if (msg != null && level <= 3) {
			Log.d(tag, msg);
		}
	}

	public static void info(String msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, 13950, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, 13950, new Class[]{String.class}, Void.TYPE);
		} else {
			info("imsdk", msg);
		}
	}

	public static void info(String tag, String msg) {
		if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, 13951, new Class[]{String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, 13951, new Class[]{String.class, String.class}, Void.TYPE);
		} else if (msg != null && level <= 4) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, 13953, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, 13953, new Class[]{String.class}, Void.TYPE);
		} else {
			warn("imsdk", msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, 13954, new Class[]{String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, 13954, new Class[]{String.class, String.class}, Void.TYPE);
		} else if (msg != null && level <= 5) {
			Log.w(tag, msg);
		}
	}

	public static void error(String msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, 13956, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, 13956, new Class[]{String.class}, Void.TYPE);
		} else {
			error("imsdk", msg);
		}
	}

	public static void error(String tag, String msg) {
		if (PatchProxy.isSupport(new Object[]{tag, msg}, null, patchRedirect, true, 13957, new Class[]{String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, patchRedirect, true, 13957, new Class[]{String.class, String.class}, Void.TYPE);
		} else if (msg != null && level <= 6) {
			Log.e(tag, msg);
		}
	}

	/**
	 * Passes its arguments to the monitor unchanged.
	 */
	public static void reportCommandError(int cmd, int code, String msg, JSONObject params) {
		if (PatchProxy.isSupport(new Object[]{new Integer(cmd), new Integer(code), msg, params}, null, patchRedirect, true, 13959, new Class[]{Integer.TYPE, Integer.TYPE, String.class, JSONObject.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(cmd), new Integer(code), msg, params}, null, patchRedirect, true, 13959, new Class[]{Integer.TYPE, Integer.TYPE, String.class, JSONObject.class}, Void.TYPE);
		} else if (monitor != null) {
			monitor.monitorCMDError(cmd, code, msg, params);
		}
	}

	public static void reportPerformance(RequestTask task) {
		if (PatchProxy.isSupport(new Object[]{task}, null, patchRedirect, true, 13960, new Class[]{RequestTask.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{task}, null, patchRedirect, true, 13960, new Class[]{RequestTask.class}, Void.TYPE);
		} else {
			// Payload: a fixed "vs", the command, errCode 0, createTime under "totalCost" and
			// finishTime under "netCost" (each only when positive), and the retry count.
			JSONObject params = new JSONObject();
			// Any exception, including the one a null task raises at getCmd, is swallowed, so a
			// bad task sends no report and does not fail the caller.
			try {
				params.put("vs", "v101");
				params.put("cmd", task.getCmd());
				params.put("errCode", 0);
				if (task.createTime > 0) {
					params.put("totalCost", task.createTime);
				}
				if (task.finishTime > 0) {
					params.put("netCost", task.finishTime);
				}
				params.put("retryCount", task.getRetryCount());
				if (monitor != null) {
					monitor.monitorPerformanceWithItem(params);
				}
			} catch (Exception e) {
			}
		}
	}
}
