/*
 * Hands a tapped option's MoreItem to a single handler, which returns a boolean result.
 */
package com.ss.android.im.chat.more;

public interface OnItemClick {
	public boolean onItemClick(MoreItem item);
}
