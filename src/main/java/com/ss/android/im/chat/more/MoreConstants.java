/*
 * Holds how many option cells are meant to fit across the row.
 */
package com.ss.android.im.chat.more;

public class MoreConstants {
	/**
	 * 私信更多列表中，默认显示的条目数
	 */
	public static final int MAX_VISIBLE_NUM = 4;
}
