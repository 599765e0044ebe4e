/*
 * Gson model for a friend check reply: the base err_no and message plus a data object holding a
 * single friend_status integer. The outer toString embeds the wrapper's own toString output.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FriendCheckResponse extends FriendBaseResponse {
	/**
	 * Named differently from the base class's quickRedirect, so this toString checks its own hook
	 * rather than the base one.
	 */
	public static ChangeQuickRedirect checkQuickRedirect;
	@SerializedName("data") public CheckResponseWrapper data;

	public class CheckResponseWrapper {
		public static ChangeQuickRedirect quickRedirect;
		@SerializedName("friend_status") public int friendStatus;

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20740, new Class[0], String.class)) {
				return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20740, new Class[0], String.class);
			} else {
				return "CheckResponseWrapper{" +
					"friendStatus=" + friendStatus +
					'}';
			}
		}
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, checkQuickRedirect, false, 20739, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, checkQuickRedirect, false, 20739, new Class[0], String.class);
		} else {
			// data prints as null when the reply had no data object; otherwise its toString text
			// is embedded.
			return "FriendCheckResponse{" +
				"errorCode=" + errorCode +
				", data=" + data +
				", message='" + message + '\'' +
				'}';
		}
	}
}
