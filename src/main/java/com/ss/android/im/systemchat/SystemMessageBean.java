/*
 * An OrmLite-mapped row of table system_message, also used as the element type of the
 * SystemChatApi reply list. It holds a message's sender, time, cell style, style-specific content
 * and a local read flag. The time field is the primary key, so messages are told apart only by
 * their time. cell_style decides which view type SystemMessageAdapter gives the row. getTimeMillis
 * turns time into milliseconds whether it is stored in seconds or in milliseconds.
 */
package com.ss.android.im.systemchat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@DatabaseTable(tableName = "system_message")
public class SystemMessageBean {
	/**
	 * PatchProxy checks this field before isValidType and toString run their own bodies.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@DatabaseField
	private String avatar_url;
	@DatabaseField
	private String name;
	/**
	 * The time doubles as the row id, so a second bean with an equal time has the same key as the
	 * first one's row.
	 */
	@DatabaseField(id = true, unique = true)
	private long time;
	/**
	 * SystemMessageAdapter reads this value: html5, game and image select their own layouts, and
	 * any other value, null included, selects the text layout.
	 */
	@DatabaseField
	private String cell_style;
	@DatabaseField
	private int has_more;
	@DatabaseField
	private String title;
	@DatabaseField
	private String text_msg;
	@DatabaseField
	private String image_url;
	@DatabaseField
	private String game_icon_url;
	@DatabaseField
	private String game_id;
	@DatabaseField
	private String game_version;
	@DatabaseField
	private String html5_url;
	/**
	 * The field initialiser makes a newly constructed bean start as unread.
	 */
	@DatabaseField
	private boolean isRead = false;

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The time in milliseconds. Values above 32503651200 are milliseconds already; smaller values
	 * are seconds, so 1500000000 becomes 1500000000000.
	 */
	public long getTimeMillis() {
		// Values at or below the threshold are multiplied, including 0 and negative ones. The
		// largest such product is about 3.25e13, well inside long range.
		return time > 32503651200L ? time : time * 1000;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getCell_style() {
		return cell_style;
	}

	public void setCell_style(String cell_style) {
		this.cell_style = cell_style;
	}

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText_msg() {
		return text_msg;
	}

	public void setText_msg(String text_msg) {
		this.text_msg = text_msg;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getGame_icon_url() {
		return game_icon_url;
	}

	public void setGame_icon_url(String game_icon_url) {
		this.game_icon_url = game_icon_url;
	}

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getGame_version() {
		return game_version;
	}

	public void setGame_version(String game_version) {
		this.game_version = game_version;
	}

	public String getHtml5_url() {
		return html5_url;
	}

	public void setHtml5_url(String html5_url) {
		this.html5_url = html5_url;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	/**
	 * Accepts only the cell styles pure_text and game. A null style or any other style, html5 and
	 * image included, gives false.
	 */
	public boolean isValidType() {
		return  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17466, new Class[0], Boolean.TYPE) ?
				((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17466, new Class[0], Boolean.TYPE)).booleanValue() : "pure_text".equals(cell_style) || "game".equals(cell_style);
	}

	@Override
	public String toString() {
		// Builds a string of all thirteen persisted fields, quoting the string fields. A null
		// field prints as null.
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17467, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17467, new Class[0], String.class) : "SystemMessageBean{avatar_url=\'" + avatar_url + '\'' + ", name=\'" + name + '\'' + ", time=" + time + ", cell_style=\'" + cell_style + '\'' + ", has_more=" + has_more + ", title=\'" + title + '\'' + ", text_msg=\'" + text_msg + '\'' + ", image_url=\'" + image_url + '\'' + ", game_icon_url=\'" + game_icon_url + '\'' + ", game_id=\'" + game_id + '\'' + ", game_version=\'" + game_version + '\'' + ", html5_url=\'" + html5_url + '\'' + ", isRead=" + isRead + '}';
	}

}
