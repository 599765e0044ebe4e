/*
 * Stores NotifyItem rows in the separate notify_did table. The copy constructor takes all five
 * persisted fields from an existing item and shares the same GameUser reference.
 */
package com.ss.android.smallgame.friend.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "notify_did")
public class NotifyDidItem extends NotifyItem {
	public NotifyDidItem() {
	}

	public NotifyDidItem(NotifyItem item) {
		friend = item.friend;
		status = item.status;
		desc = item.desc;
		msgId = item.msgId;
		uniqueId = item.uniqueId;
	}
}
