/*
 * Bridges entity callbacks from the delegate to a model callback. Responses are converted with the
 * owning CachedCall's convert. Failures are first reported to the monitor and then forwarded. In
 * both cases the owner, not the delegate, is passed on as the call.
 */
package com.ss.android.article.base.feature.ugc;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.utils.JsonBuilder;

public class CachedCallback<ENTITY, MODEL> implements com.bytedance.retrofit2.Callback<ENTITY> {
    public static ChangeQuickRedirect patchRedirect;
    final CachedCall<ENTITY, MODEL> owner;
    final com.bytedance.retrofit2.Callback<MODEL> callback;


	CachedCallback(CachedCall<ENTITY, MODEL> owner, com.bytedance.retrofit2.Callback<MODEL> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override public void onResponse(Call<ENTITY> call, SsResponse<ENTITY> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false, 10827, new Class[]{Call.class,SsResponse.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false, 10827, new Class[]{Call.class,SsResponse.class}, void.class);
		} else {
			SsResponse<MODEL> dataResp = SsResponse.success(owner.convert(response.body()), response.raw());

			if (callback != null) {
				// Passing owner gives listeners the CachedCall they enqueued, so cancel and clone
				// act on it.
				callback.onResponse(owner, dataResp);
			}
		}
	}

	@Override public void onFailure(Call<ENTITY> call, Throwable t) {
		if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 10828, new Class[]{Call.class,Throwable.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 10828, new Class[]{Call.class,Throwable.class}, void.class);
		} else {
			JsonBuilder extra = new JsonBuilder();
			extra.put("error_detail", t.getMessage());
			// Reported before the null check on callback, so a failure is recorded even with no
			// listener.
			MonitorProxy.reportIntEvent(owner.buildCacheKey(owner.cacheKey), 3, extra.create());
			if (callback != null) {
				callback.onFailure(owner, t);
			}
		}
	}
}
