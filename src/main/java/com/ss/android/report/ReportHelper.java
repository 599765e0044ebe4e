/*
 * Static entry points for the report feature. loadReportList fetches the reason list
 * asynchronously, and ReportCallback hands a valid result to cacheReportItems. That method stores
 * it as JSON under "report_key" in SettingsStore, and loadCachedReportItems reads it back.
 * reportItem submits a single report. The shared Gson instance also parses ReportDialog's bundled
 * default list.
 */
package com.ss.android.report;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.prefs.SettingsStore;

import java.util.List;

public class ReportHelper {

	public static ChangeQuickRedirect changeQuickRedirect;
	public static Gson gson = new Gson();
	public static void loadReportList() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20128, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20128, new Class[0], Void.TYPE);
			return;
		}
		// A new service is created on every call; the request runs asynchronously, and its result
		// arrives only through ReportCallback.
		IReportApi iReportApi = RetrofitUtils.createSsService("http://api.example/", IReportApi.class);
		Call<SGNetworkResponse<List<ReportItemBean>>> call = iReportApi.getRportList();
		call.enqueue(new ReportCallback());
	}

	public static void reportItem(long userId, int reportId, String reportContent) {
		if (PatchProxy.isSupport(new Object[]{new Long(userId), new Integer(reportId), reportContent}, null, changeQuickRedirect, true, 20129, new Class[]{long.class, int.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Long(userId), new Integer(reportId), reportContent}, null, changeQuickRedirect, true, 20129, new Class[]{long.class, int.class, String.class}, Void.TYPE);
			return;
		}
		IReportApi iReportApi = RetrofitUtils.createSsService("http://api.example/", IReportApi.class);
		// Sends the report with an empty picture URL; ReportResultCallback receives the outcome.
		Call<SGNetworkResponse<String>> call = iReportApi.report(userId,reportId,reportContent,"");
		call.enqueue(new ReportResultCallback());
	}

	public static void cacheReportItems(List<ReportItemBean> items){
		if (PatchProxy.isSupport(new Object[]{items}, null, changeQuickRedirect, true, 20130, new Class[]{List.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{items}, null, changeQuickRedirect, true, 20130, new Class[]{List.class}, Void.TYPE);
			return;
		}
		// Overwrites any earlier cached list under the same key.
		String json = gson.toJson(items);
		SettingsStore.getInstance().putString("report_key", json);
	}

	public static List<ReportItemBean> loadCachedReportItems(){
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20131, new Class[0], List.class)) {
			return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20131, new Class[0], List.class);
		}
		// Reads only the local cache and makes no network call.
		String json = SettingsStore.getInstance().getString("report_key", "");
		return gson.fromJson(json,new ReportListTypeToken().getType());
	}

}
