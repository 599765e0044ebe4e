package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps activity.delayInit() in a Runnable so the call can be posted and run later.
 */
public class DelayInitRunnable implements Runnable {
	public static ChangeQuickRedirect patchRedirect;
	final BaseMainActivity activity;

	DelayInitRunnable(BaseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 21028,
				new Class[] {}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, 21028, new Class[] {}, Void.TYPE);
			return;
		} else {
			activity.delayInit();
		}
	}
}
