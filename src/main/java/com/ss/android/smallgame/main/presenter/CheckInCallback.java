package com.ss.android.smallgame.main.presenter;

import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.AppResources;
import com.ss.android.smallgame.dialog.checkin.CheckInBean;

/**
 * Handles the check-in info request. forceShow comes from fetchCheckInInfo(show) and can override
 * the server's canShowCheckIn flag.
 */
public class CheckInCallback implements e<SGNetworkResponse<CheckInBean>> {
	public static ChangeQuickRedirect changeRedirect;
	final CheckInPresenter presenter;
	final boolean forceShow;

	CheckInCallback(CheckInPresenter presenter, boolean forceShow) {
		this.presenter = presenter;
		this.forceShow = forceShow;
	}

	@Override
	public void onResponse(b_2<SGNetworkResponse<CheckInBean>> call, ae<SGNetworkResponse<CheckInBean>> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, changeRedirect, false, 20997, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, changeRedirect, false, 20997, new Class[]{b_2.class, ae.class}, Void.TYPE);
		} else if (presenter.getMvpView() != null) {
			// Only error_no 0 counts as success. Any other code shows the same network-error toast
			// as a transport failure.
			if (response.d() && response.e().getError_no() == 0) {
				CheckInBean bean = response.e().getData();
				// forceShow can only set the flag to true. When forceShow is false, the server's
				// value stands.
				if (forceShow) bean.setCanShowCheckIn(true);
				presenter.getMvpView().bindCheckIn(bean);
			} else {
				ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(AppResources.SGStringRes2.network_error));
			}
		}
	}

	@Override
	public void onFailure(b_2<SGNetworkResponse<CheckInBean>> call, Throwable throwable) {
		if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeRedirect, false, 20998, new Class[]{b_2.class, Throwable.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeRedirect, false, 20998, new Class[]{b_2.class, Throwable.class}, Void.TYPE);
		} else {
			// Unlike onResponse, this toast shows whether or not a view is attached.
			ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(AppResources.SGStringRes2.network_error));
		}
	}
}
