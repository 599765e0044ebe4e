/*
 * Runnable that CheckInPresenter posts with a delay on each resume. When it runs, it asks the
 * shared InviteMessageObserver to show the latest invite, passing true, unless a PatchProxy
 * redirect takes over the call.
 */
package com.ss.android.smallgame.main.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.dialog.invite.InviteMessageObserver;

public class CheckInDelayTask implements Runnable {
	public static ChangeQuickRedirect changeRedirect;
	final CheckInPresenter presenter;

	CheckInDelayTask(CheckInPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20996, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20996, new Class[0], Void.TYPE);
		} else {
			InviteMessageObserver.getInstance().showLatestInvite(true);
		}
	}
}
