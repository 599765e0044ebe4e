/*
 * Keeps per-command blocks imposed by the server when it answers a request with the user-silence
 * status. applyServerLimit reads the silence setting from a finished task and blocks either that
 * one command or every tracked command for the given number of seconds, and isBlocked reports
 * whether a command is still inside its block. Expiry times are SystemClock.elapsedRealtime
 * milliseconds, so they keep counting through device sleep and ignore wall-clock changes.
 */
package com.ss.android.chat.sdk.ratelimit;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.SilenceSetting;
import com.ss.android.chat.sdk.queue.RequestTask;

import java.util.HashMap;
import java.util.Map;

public class RateLimiter {
	public  static ChangeQuickRedirect patchRedirect;
	/**
	 * Keyed by command id; an entry whose expiry has passed stays in the map and simply stops
	 * blocking.
	 */
	private Map<Integer, LimitEntry> entries = new HashMap<>();

	public boolean isBlocked(int cmd) {
		if (PatchProxy.isSupport(new Object[]{new Integer(cmd)}, this, patchRedirect, false, 13929, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(cmd)}, this, patchRedirect, false, 13929, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
		}
		LimitEntry entry = this.entries.get(Integer.valueOf(cmd));
		// The comparison is strict, so a command is unblocked again at its exact expiry
		// millisecond; commands with no entry are never blocked.
		return entry != null && SystemClock.elapsedRealtime() < entry.expireTime;
	}

	public void applyServerLimit(RequestTask task) {
		if (PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, 13930, new Class[]{RequestTask.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, 13930, new Class[]{RequestTask.class}, Void.TYPE);
		} else if (task != null && task.getResponse() != null && task.getResponse().getStatusCode() == IMEnum.StatusCode.USER_SILENCE) {
			SilenceSetting limit = task.getResponse().getSilence();
			// A null setting, or any level other than 1 or 2, is ignored.
			if (limit != null) {
				// level 1 limits only this command, level 2 limits every command
				if (limit.level == 1) {
					blockFor(task.getCmd(), limit.duration);
				} else if (limit.level == 2) {
					blockAll((long) limit.duration);
				}
			}
		}
	}

	private void blockFor(int cmd, long duration) {
		if (PatchProxy.isSupport(new Object[]{new Integer(cmd), new Long(duration)}, this, patchRedirect, false, 13931, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(cmd), new Long(duration)}, this, patchRedirect, false, 13931, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
		} else if (cmd > 0 && duration > 0) {
			LimitEntry entry = this.entries.get(Integer.valueOf(cmd));
			if (entry == null) {
				entry = new LimitEntry(cmd);
				this.entries.put(Integer.valueOf(cmd), entry);
			}
			// duration is in seconds. Example: 30 at elapsedRealtime 100000 gives an expiry of
			// 130000, and a later limit overwrites that expiry rather than extending it.
			entry.expireTime = SystemClock.elapsedRealtime() + (1000 * duration);
		}
	}

	/**
	 * Commands 1 to 5 and those already in the map are blocked. Other commands never tracked
	 * stay unblocked.
	 */
	private void blockAll(long duration) {
		if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, patchRedirect, false, 13932, new Class[]{Long.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, patchRedirect, false, 13932, new Class[]{Long.TYPE}, Void.TYPE);
			return;
		}
		initEntries();
		for (Map.Entry<Integer, LimitEntry> item : this.entries.entrySet()) {
			LimitEntry entry = item.getValue();
			if (entry != null) {
				// Unlike blockFor, duration is not range-checked here; a duration of 0 sets the
				// expiry to the current time, which isBlocked already treats as unblocked.
				entry.expireTime = SystemClock.elapsedRealtime() + (1000 * duration);
			}
		}
	}

	// Seeds entries for commands 1 to 5, also when other commands are tracked already; blockAll
	// sets every expiry right after, so a replaced entry loses nothing
	private void initEntries() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13933, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13933, new Class[0], Void.TYPE);
		} else {
			this.entries.put(1, new LimitEntry(1));
			this.entries.put(2, new LimitEntry(2));
			this.entries.put(3, new LimitEntry(3));
			this.entries.put(4, new LimitEntry(4));
			this.entries.put(5, new LimitEntry(5));
		}
	}

	public void clear() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13934, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13934, new Class[0], Void.TYPE);
		} else {
			// Lifts every block at once, including those set by blockAll; a later blockAll seeds
			// commands 1 to 5 again.
			this.entries.clear();
		}
	}
}
