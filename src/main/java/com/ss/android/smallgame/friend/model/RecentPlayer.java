/*
 * Model for one recent player: the other user as a GameUser plus the game name, id, score, un
 * count and the play and offline times. RecentPlayerAdapter fills it, putting user keys into
 * friend and the remaining keys here.
 */
package com.ss.android.smallgame.friend.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public class RecentPlayer {

	public static ChangeQuickRedirect quickRedirect;
	public GameUser friend;
	@SerializedName("Game") public String gameName;
	@SerializedName("GameId") public int gameId;
	@SerializedName("Score") public String score;
	@SerializedName("un") public int unread;
	@SerializedName("play_time") public String playTime;
	@SerializedName("offline_time") public String offlineTime;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20748, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20748, new Class[0], String.class);
		} else {
			// Only friend, gameName and score are printed, and score appears under the label
			// detail.
			return "RecentPlayer{" +
				"friend=" + friend +
				", gameName='" + gameName + '\'' +
				", detail='" + score + '\'' +
				'}';
		}
	}
}
