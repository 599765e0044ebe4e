/*
 * Gson model for the recent players reply: the base error fields plus the data array read as a
 * list of RecentPlayer.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RecentPlayerResponse extends FriendBaseResponse {
	public static ChangeQuickRedirect recentQuickRedirect;
	/**
	 * Null when data is missing; an empty array yields an empty list.
	 */
	@SerializedName("data") public List<RecentPlayer> users;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, recentQuickRedirect, false, 20749, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, recentQuickRedirect, false, 20749, new Class[0], String.class);
		} else {
			return "RecentPlayerResponse{errorCode=" + errorCode + ", message='" + message + "', users=" + users + "}";
		}
	}
}
