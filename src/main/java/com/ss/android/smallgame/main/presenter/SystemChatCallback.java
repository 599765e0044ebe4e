/*
 * Network callback for the system-chat request made in SystemChatPresenter.loadSystemChat. It
 * carries the message DAO, welcome time and HistoryBean from that call. On a response it hands
 * itself and the response to a SystemChatResponseTask on the BackgroundExecutor, so the database
 * work in handleResponse runs on an executor thread. onFailure does nothing, so a failed request
 * leaves the view unchanged.
 */
package com.ss.android.smallgame.main.presenter;

import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.j256.ormlite.dao.Dao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.systemchat.SystemChatResponse;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.smallgame.main.history.HistoryBean;

import java.util.List;

public class SystemChatCallback implements Callback<SystemChatResponse<List<SystemMessageBean>>> {
	public static ChangeQuickRedirect changeRedirect;
	final SystemChatPresenter presenter;
	/**
	 * Raw Dao type; handleResponse receives it as Dao<SystemMessageBean, Integer>.
	 */
	final Dao messageDao;
	final long welcomeTime;
	final HistoryBean history;

	SystemChatCallback(SystemChatPresenter presenter, Dao imessMessageDao, long welcomeTime, HistoryBean history) {
		this.presenter = presenter;
		this.messageDao = imessMessageDao;
		this.welcomeTime = welcomeTime;
		this.history = history;
	}

	@Override
	public void onResponse(Call<SystemChatResponse<List<SystemMessageBean>>> call, SsResponse<SystemChatResponse<List<SystemMessageBean>>> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, changeRedirect, false, 20991, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, changeRedirect, false, 20991, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
		} else {
			BackgroundExecutor.getInstance().execute(new SystemChatResponseTask(this, response));
		}

	}

	@Override
	public void onFailure(Call<SystemChatResponse<List<SystemMessageBean>>> call, Throwable throwable) {
	}
}
