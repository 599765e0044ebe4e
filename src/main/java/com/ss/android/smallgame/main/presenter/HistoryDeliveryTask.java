/*
 * Runnable that SystemChatPresenter.handleResponse posts to the presenter's handler after building
 * a HistoryBean on a background thread. Running it calls deliverHistory, which binds the bean to
 * the view if one is attached.
 */
package com.ss.android.smallgame.main.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.main.history.HistoryBean;

public final class HistoryDeliveryTask implements Runnable {
	public static ChangeQuickRedirect changeRedirect;
	private final SystemChatPresenter presenter;
	private final HistoryBean history;

	HistoryDeliveryTask(SystemChatPresenter presenter, HistoryBean history) {
		this.presenter = presenter;
		this.history = history;
	}

	@Override
	public void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20990, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20990, new Class[0], Void.TYPE);
		} else {
			presenter.deliverHistory(history);
		}
	}
}
