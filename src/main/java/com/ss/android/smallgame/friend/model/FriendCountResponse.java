/*
 * Gson model for a count reply: the base error fields plus data.count.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;

public class FriendCountResponse extends FriendBaseResponse {

	public class CountDataWrapper {
		@SerializedName("count") public int count;
	}

	@SerializedName("data") public CountDataWrapper data;
}
