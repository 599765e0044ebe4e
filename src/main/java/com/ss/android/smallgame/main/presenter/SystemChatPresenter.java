/*
 * Loads system chat messages and turns the newest relevant one into a HistoryBean for
 * SmallGameMainView. loadSystemChat reads the newest stored message time and the stored welcome
 * time, then sends both with the request. The reply travels through SystemChatCallback and
 * SystemChatResponseTask to handleResponse on a background thread. There the messages are stored,
 * the bean is filled and a HistoryDeliveryTask is posted to the handler, where deliverHistory
 * binds it. The same HistoryBean created in loadSystemChat is the one filled and delivered.
 */
package com.ss.android.smallgame.main.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.BaseMvpPresenter;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.j256.ormlite.dao.Dao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.systemchat.SystemChatApi;
import com.ss.android.im.systemchat.SystemChatResponse;
import com.ss.android.im.systemchat.SystemMessageBean;
import com.ss.android.im.systemchat.SystemMessageDBHelper;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.main.history.HistoryBean;
import com.ss.android.smallgame.main.view.SmallGameMainView;

import java.sql.SQLException;
import java.util.List;

public class SystemChatPresenter extends BaseMvpPresenter<SmallGameMainView> {
	public static ChangeQuickRedirect changeRedirect;
	private final Context context;

	public SystemChatPresenter(Context context) {
		super(context);
		this.context = context;
	}

	public void loadSystemChat() {
		if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20988, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20988, new Class[0], Void.TYPE);
			return;
		}
		// Empty bean carried through the callback chain and filled in by handleResponse.
		final HistoryBean history = new HistoryBean();
		final long welcomeTime = SettingsStore.getInstance().getLong("welcome_time", 0L);

		final Dao<SystemMessageBean, Integer> messageDao = SystemMessageDBHelper.getHelper(context).getMessageDao();
		// Time of the newest stored message, or 0 when the table is empty or the query fails; the
		// query runs on the calling thread.
		long id;
		try {
			SystemMessageBean localEntity = messageDao.queryBuilder().orderBy("time", false).queryForFirst();
			id = localEntity == null ? 0 : localEntity.getTime();
		} catch (SQLException e) {
			e.printStackTrace();
			id = 0;
		}
		RetrofitUtils.createService("http://api.service.example/", SystemChatApi.class)
				.getSystemChat(id, 1, welcomeTime, 10)
				.enqueue(new SystemChatCallback(this, messageDao, welcomeTime, history));

	}

	/**
	 * Runs on the BackgroundExecutor thread; an unsuccessful HTTP response changes nothing.
	 */
	final void handleResponse(SsResponse<SystemChatResponse<List<SystemMessageBean>>> response,
							  Dao<SystemMessageBean, Integer> imessMessageDao, long welcomeTime, HistoryBean history) {
		if (PatchProxy.isSupport(new Object[]{response, imessMessageDao, new Long(welcomeTime), history}, this, changeRedirect, false, 20989, new Class[]{SsResponse.class, Dao.class, Long.TYPE, HistoryBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{response, imessMessageDao, new Long(welcomeTime), history}, this, changeRedirect, false, 20989, new Class[]{SsResponse.class, Dao.class, Long.TYPE, HistoryBean.class}, Void.TYPE);
		} else if (response.isSuccessful()) {

			SystemMessageBean latest = null;
			int hasMore = 0;
			List<SystemMessageBean> data = response.body().getData();
			// With no new messages, the newest stored message, if any, still feeds the history
			// entry.
			if (data == null || data.size() == 0) {
				try {
					latest = imessMessageDao.queryBuilder().orderBy("time", false).queryForFirst();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				// welcomeTime为0表示是第一次，把第一条的时间写到preference里
				if (welcomeTime == 0) {
					SettingsStore.getInstance().putLong("welcome_time", data.get(0).getTime());
				}
				// Each message is written separately, so one failed write is logged and the rest
				// are still stored.
				for (SystemMessageBean messageBean : data) {
					try {
						imessMessageDao.createOrUpdate(messageBean);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				// The final list entry supplies has_more and becomes the message the history row
				// shows.
				SystemMessageBean lastUpdateItem = data.get(data.size() - 1);
				hasMore = lastUpdateItem.getHas_more();
				latest = lastUpdateItem;
			}
			if (latest != null) {
				history.time = latest.getTime();
				// Image messages get a fixed label instead of their text.
				if ("image".equals(latest.getCell_style()))
					history.content = "【图片】";
				else {
					history.content = latest.getText_msg();
				}
				// The sender is a synthetic user with id -1, built from the message's avatar and
				// name with fixed gender and state.
				GameUser sender = new GameUser();
				sender.userId = -1L;
				sender.avatarUrl = latest.getAvatar_url();
				sender.name = latest.getName();
				sender.gender = "female";
				sender.state = 1;
				history.friend = sender;
				int count = 0;
				try {
					// unreadCount is has_more plus the stored rows with isRead false; for example,
					// has_more 2 and 5 unread rows give 7. If the count query fails, unreadCount
					// stays at its previous value.
					count = (int) imessMessageDao.queryBuilder().where().eq("isRead", false).countOf();
					history.unreadCount = hasMore + count;
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// Delivery goes through the presenter's handler rather than binding here on the
				// background thread. Nothing is posted if the view or handler is gone.
				if (hasMvpView() && getHandler() != null)
					getHandler().post(new HistoryDeliveryTask(this, history));
			}
		}
	}

	/**
	 * The view is checked again because it can detach between posting and running.
	 */
	final void deliverHistory(HistoryBean history) {
		if (getMvpView() != null)
			getMvpView().bindData(history);
	}
}
