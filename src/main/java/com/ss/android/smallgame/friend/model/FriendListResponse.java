/*
 * Gson model for a friend list reply: the base error fields plus a data object holding a GameUser
 * list and a forbid_type integer. toString embeds the wrapper, which prints the list through each
 * GameUser's toString.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.List;

public class FriendListResponse extends FriendBaseResponse {
	public static ChangeQuickRedirect listQuickRedirect;
	/**
	 * Null when the reply carries no data object, so check it before reaching users.
	 */
	@SerializedName("data") public ListDataWrapper data;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, listQuickRedirect, false, 20741, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, listQuickRedirect, false, 20741, new Class[0], String.class);
		} else {
			return "FriendListResponse{" +
				"errorCode=" + errorCode +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
		}
	}

	public class ListDataWrapper {
		public static ChangeQuickRedirect quickRedirect;
		@SerializedName("user_list") public List<GameUser> users;
		/**
		 * Read from the same data object as the list, so one response supplies both; 0 when the
		 * key is absent.
		 */
		@SerializedName("forbid_type") public int forbidType;

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20742, new Class[0], String.class)) {
				return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20742, new Class[0], String.class);
			} else {
				return "DataGsonWrapper{" +
					"users=" + users +
					", forbidType=" + forbidType +
					'}';
			}
		}
	}
}
