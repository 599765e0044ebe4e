package com.ss.android.smallgame.main.presenter;

import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.retrofit2.ae;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.e;
import com.j256.ormlite.dao.Dao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.systemchat.SystemChatResponse;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.smallgame.main.history.HistoryBean;

import java.util.List;

/**
 * Network callback for loadSystemChat. It carries the DAO, welcome time and HistoryBean, so
 * handleResponse works with the same objects the request was made with.
 */
public class SystemChatCallback implements e<SystemChatResponse<List<SystemMessageBean>>> {
	public static ChangeQuickRedirect changeRedirect;
	final SystemChatPresenter presenter;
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
	public void onResponse(b_2<SystemChatResponse<List<SystemMessageBean>>> call, ae<SystemChatResponse<List<SystemMessageBean>>> response) {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, changeRedirect, false, 20991, new Class[]{b_2.class, ae.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, changeRedirect, false, 20991, new Class[]{b_2.class, ae.class}, Void.TYPE);
		} else {
			// Handling moves to BackgroundExecutor, so the database queries and writes in
			// handleResponse do not run on the thread delivering the response.
			BackgroundExecutor.getInstance().execute(new SystemChatResponseTask(this, response));
		}

	}

	/**
	 * On failure no history row is built and the view is not told.
	 */
	@Override
	public void onFailure(b_2<SystemChatResponse<List<SystemMessageBean>>> call, Throwable throwable) {
	}
}
