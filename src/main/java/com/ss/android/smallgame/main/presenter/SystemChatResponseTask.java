/*
 * Background task submitted by SystemChatCallback.onResponse. Its run passes the response, along
 * with the DAO, welcome time and HistoryBean held by the callback, to
 * SystemChatPresenter.handleResponse, so the database work happens on the executor thread.
 */
package com.ss.android.smallgame.main.presenter;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemChatResponseTask extends ThreadTask {
	public static ChangeQuickRedirect changeRedirect;
	final SystemChatCallback callback;
	final SsResponse response;

	SystemChatResponseTask(SystemChatCallback callback, SsResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20992, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20992, new Class[0], Void.TYPE);
		} else {
			callback.presenter.handleResponse(response, callback.messageDao, callback.welcomeTime, callback.history);
		}
	}
}
