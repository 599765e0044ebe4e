/*
 * Gson model for one user's online presence: the user id, a numeric online status and its text
 * description, with a toString for logging.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FriendStatus {
	public static ChangeQuickRedirect quickRedirect;
	@SerializedName("user_id") public long userId;
	@SerializedName("online_status") public int onlineStatus;
	/**
	 * Same key that RecentPlayerAdapter reads into GameUser.onlineDesc.
	 */
	@SerializedName("online_status_desc") public String onlineDesc;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20743, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20743, new Class[0], String.class);
		} else {
			return "FriendStatus{userId=" + userId + ", onlineStatus=" + onlineStatus + ", onlineDesc='" + onlineDesc + "'}";
		}
	}
}
