/*
 * Plain data for one option cell: icon, label, selection state and action.
 */
package com.ss.android.im.chat.more;

public class MoreItem {
	public int icon;
	public String iconUrl;
	public int text;
	public String textStr;
	public boolean status;
	public int actionId;
}
