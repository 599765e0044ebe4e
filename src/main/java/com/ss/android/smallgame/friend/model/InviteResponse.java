/*
 * Gson model for a list of invitations: the base error fields plus a data object holding a cursor
 * and a list of NotifyItem entries. Each entry carries the sending user under from_user. toString
 * embeds the wrapper, which prints each item's own toString.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class InviteResponse extends FriendBaseResponse {
	public static ChangeQuickRedirect inviteQuickRedirect;
	@SerializedName("data") public InviteDataWrapper dataWrapper;

	public class InviteDataWrapper {
		public static ChangeQuickRedirect quickRedirect;
		/**
		 * Returned alongside the list; 0 when the reply omits it.
		 */
		@SerializedName("cursor") public long cursor;
		@SerializedName("invite_list") public List<NotifyItem> inviteList;

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20745, new Class[0], String.class)) {
				return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20745, new Class[0], String.class);
			} else {
				// The list appears under the label data in this text even though its JSON key is
				// invite_list.
				return "InviteDataWrapper{" +
					"cursor=" + cursor +
					", data=" + inviteList +
					'}';
			}
		}
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, inviteQuickRedirect, false, 20744, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, inviteQuickRedirect, false, 20744, new Class[0], String.class);
		} else {
			return "InviteResponse{" +
				"errorCode=" + errorCode +
				", dataWrapper=" + dataWrapper +
				", message='" + message + '\'' +
				'}';
		}
	}
}
