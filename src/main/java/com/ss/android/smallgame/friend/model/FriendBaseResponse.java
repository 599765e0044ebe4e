/*
 * Gson model for the fields the friend API replies share: the err_no code and a message. The
 * subclasses below add their own data field.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FriendBaseResponse {
	public static ChangeQuickRedirect quickRedirect;
	@SerializedName("err_no") public int errorCode;
	@SerializedName("message") public String message;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20738, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20738, new Class[0], String.class);
		} else {
			// The subclass toString methods rebuild this format with their own fields instead of
			// calling super.
			return "FriendBaseResponse{" +
				"errorCode=" + errorCode +
				", message='" + message + '\'' +
				'}';
		}
	}
}
