/*
 * Callback for the report-reason list requested by ReportHelper.loadReportList. It stores the list
 * through ReportHelper.cacheReportItems only when the response is fully valid, so a bad response
 * or a network failure leaves the previous cache as it was.
 */
package com.ss.android.report;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

import java.util.List;

public final class ReportCallback implements Callback<SGNetworkResponse<List<ReportItemBean>>> {

	public static ChangeQuickRedirect changeQuickRedirect;
	ReportCallback(){}

	@Override
	public void onResponse(Call<SGNetworkResponse<List<ReportItemBean>>> call, SsResponse<SGNetworkResponse<List<ReportItemBean>>> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 20132, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 20132, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
			return;
		}
		// All four checks must pass: HTTP success, a body, error_no equal to 0, and non-null data.
		// A body with error_no 1, for example, caches nothing.
		if (response.isSuccessful() && response.body() != null && response.body().getError_no() == 0 && response.body().getData() != null) {
			ReportHelper.cacheReportItems(response.body().getData());
		}
	}

	/**
	 * Failures are ignored: the cache is not touched and nothing is retried.
	 */
	@Override
	public void onFailure(Call<SGNetworkResponse<List<ReportItemBean>>> call, Throwable t) {
	}
}
