/*
 * Plain data holder for one chat-history row: the friend to show, a preview text, a time and an
 * unread count. It is filled either through the four-argument constructor or by assigning the
 * public fields, as SystemChatPresenter does.
 */
package com.ss.android.smallgame.main.history;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public class HistoryBean {
	public static ChangeQuickRedirect changeRedirect;
	public GameUser friend;
	public String content;
	public long time;
	public int unreadCount;

	public HistoryBean() {
	}

	public HistoryBean(GameUser friend, String content, long time, int unreadCount) {
		this.friend = friend;
		this.content = content;
		this.time = time;
		this.unreadCount = unreadCount;
	}

	@Override
	public String toString() {
		// unreadCount is left out of the text; when a PatchProxy redirect is present its result is
		// returned instead.
		return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 20982, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 20982, new Class[0], String.class) : "HistoryBean{" +
				"friend=" + friend +
				", content='" + content + '\'' +
				", time=" + time +
				'}';
	}
}
