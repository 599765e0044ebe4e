/*
 * Presenter for the check-in view. Every onResume posts a CheckInDelayTask on the presenter's
 * handler, 5000 ms after the first resume and 1000 ms after later ones. fetchCheckInInfo
 * separately issues the check-in request, whose reply CheckInCallback binds to the view.
 */
package com.ss.android.smallgame.main.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.BaseMvpPresenter;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.dialog.checkin.ICheckInApi;
import com.ss.android.smallgame.main.view.CheckInView;

public class CheckInPresenter extends BaseMvpPresenter<CheckInView> {
	public static ChangeQuickRedirect changeRedirect;

	/**
	 * True until the first onResume finishes; it makes scheduleRefresh pick the longer delay.
	 */
	private boolean firstLoad = true;

	public CheckInPresenter(Context context) {
		super(context);
	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20993, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20993, new Class[0], Void.TYPE);
			return;
		}
		super.onResume();

		scheduleRefresh();
		// This is cleared only after scheduling, so the first resume still reads true and gets
		// 5000 ms; the second resume gets 1000 ms.
		firstLoad = false;
	}

	private void scheduleRefresh() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20994, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20994, new Class[0], Void.TYPE);
			return;
		}
		int refreshDelay = firstLoad ? 5000 : 1000;
		getHandler().postDelayed(new CheckInDelayTask(this), refreshDelay);
	}

	/**
	 * show is passed to CheckInCallback, where true forces the bound bean's canShowCheckIn flag
	 * on.
	 */
	public void fetchCheckInInfo(boolean show) {
		if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 20995, new Class[]{Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 20995, new Class[]{Boolean.TYPE}, Void.TYPE);
		} else {
			RetrofitUtils.createService("http://api.service.example/", ICheckInApi.class)
					.getCheckInInfo()
					.enqueue(new CheckInCallback(this, show));
		}
	}


}
