/*
 * Notification entry that Gson reads from JSON and ORMLite stores in the notify table, keyed by
 * uniqueId. The two sync methods set that key by copying either the friend's userId or its did
 * into uniqueId. equals compares only uniqueId, so two entries with the same key count as the same
 * item.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

@DatabaseTable(tableName = "notify")
public class NotifyItem {

	public static ChangeQuickRedirect quickRedirect;
	@SerializedName("from_user")
	@DatabaseField(columnName = "from_user", dataType = DataType.SERIALIZABLE)
	public GameUser friend;
	@SerializedName("status") @DatabaseField(columnName = "accept_status") public int status;
	@SerializedName("desc") @DatabaseField(columnName = "invite_desc") public String desc;
	@SerializedName("msg_id") @DatabaseField(columnName = "msg_id") public String msgId;
	/**
	 * Primary key of the row, so two items with the same value address the same row.
	 */
	@DatabaseField(columnName = "uniqueId", id = true) public long uniqueId;

	public boolean syncUniqueIdFromUserId() {
		boolean success = false;
		// With no friend the key is left unchanged and false is returned, so callers can tell that
		// nothing was set.
		if (friend != null) {
			uniqueId = friend.userId;
			success = true;
		}
		return success;
	}

	public boolean syncUniqueIdFromDid() {
		boolean success = false;
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20746, new Class[0], Boolean.TYPE)) {
			return (Boolean)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20746, new Class[0], Boolean.TYPE);
		} else {
			// Works like syncUniqueIdFromUserId but copies did instead of userId.
			try {
				if (friend != null) {
					uniqueId = friend.did;
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return success;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Example: two items with uniqueId 42 are equal even when their status or desc differ.
		return o instanceof NotifyItem && uniqueId == ((NotifyItem)o).uniqueId;
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20747, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20747, new Class[0], String.class);
		} else {
			return "NotifyItem{" +
				"friend=" + friend +
				", status=" + status +
				", desc='" + desc + '\'' +
				", msgId='" + msgId + '\'' +
				", uniqueId=" + uniqueId +
				'}';
		}
	}
}
