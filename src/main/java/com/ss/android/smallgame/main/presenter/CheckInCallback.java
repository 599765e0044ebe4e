/*
 * Handles the asynchronous reply to the check-in request started by
 * CheckInPresenter.fetchCheckInInfo. A successful reply whose error number is 0 hands its
 * CheckInBean to the presenter's view; any other reply shows a network-error toast through the
 * presenter's context. The forceShow flag is captured when the request is made and can override
 * the server's decision on whether the check-in may be shown.
 */
package com.ss.android.smallgame.main.presenter;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.checkin.CheckInBean;

public class CheckInCallback implements Callback<SGNetworkResponse<CheckInBean>> {
	public static ChangeQuickRedirect changeRedirect;
	final CheckInPresenter presenter;
	final boolean forceShow;

	CheckInCallback(CheckInPresenter presenter, boolean forceShow) {
		this.presenter = presenter;
		this.forceShow = forceShow;
	}

	@Override
	public void onResponse(Call<SGNetworkResponse<CheckInBean>> call, SsResponse<SGNetworkResponse<CheckInBean>> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, changeRedirect, false, 20997, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, changeRedirect, false, 20997, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
		} else if (presenter.getMvpView() != null) {
			// All three conditions must hold: an HTTP success with a null body or a nonzero error
			// number still takes the toast branch.
			if (response.isSuccessful() && response.body() != null && response.body().getError_no() == 0) {
				CheckInBean bean = response.body().getData();
				// This only ever forces true; a false forceShow keeps whatever the server sent.
				if (forceShow) bean.setCanShowCheckIn(true);
				presenter.getMvpView().bindCheckIn(bean);
			} else {
				ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_network_error));
			}
		}
	}

	@Override
	public void onFailure(Call<SGNetworkResponse<CheckInBean>> call, Throwable throwable) {
		if (PatchProxy.isSupport(new Object[]{call, throwable}, this, changeRedirect, false, 20998, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, throwable}, this, changeRedirect, false, 20998, new Class[]{Call.class, Throwable.class}, Void.TYPE);
		} else {
			ToastUtils.showToast(presenter.getContext(), presenter.getContext().getResources().getString(R.string.sg_network_error));
		}
	}
}
