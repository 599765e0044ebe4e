/*
 * Gson TypeAdapter that builds a RecentPlayer from one flat JSON object in which user fields and
 * game fields sit side by side. read delegates to readRecentPlayer. readRecentPlayer walks the
 * object's keys once. User keys go into a freshly created GameUser held as the friend, and game
 * keys go onto the RecentPlayer itself. write delegates to writeRecentPlayer.
 */
package com.ss.android.smallgame.friend;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.RecentPlayer;

import java.io.IOException;

public class RecentPlayerAdapter extends TypeAdapter<RecentPlayer> {

	public static ChangeQuickRedirect quickRedirect;

	@Override
	public void write(JsonWriter out, RecentPlayer value) throws IOException {
		writeRecentPlayer(out, value);
	}

	// Serialization is not supported; nothing is written
	public void writeRecentPlayer(JsonWriter writer, RecentPlayer player) throws IOException {

	}

	public RecentPlayer readRecentPlayer(JsonReader in) throws IOException {
		// If PatchProxy reports that the static quickRedirect hook handles this call, the result
		// comes from accessDispatch and the parsing body below is skipped.
		if (PatchProxy.isSupport(new Object[]{in}, this, quickRedirect, false, 20631, new Class[]{JsonReader.class}, RecentPlayer.class)) {
			return (RecentPlayer)PatchProxy.accessDispatch(new Object[]{in}, this, quickRedirect, false, 20631, new Class[]{JsonReader.class}, RecentPlayer.class);
		} else {
			RecentPlayer recentPlayer = new RecentPlayer();
			// The friend is created before any key is read, so every user key can assign into it
			// without a null check. An object with none of those keys still yields a non-null
			// friend holding default values.
			recentPlayer.friend = new GameUser();
			in.beginObject();
			// Key order does not matter, and a repeated key overwrites the earlier value. A JSON
			// null under a numeric or string key makes the matching next call on the reader throw.
			while (in.hasNext()) {
				String name = in.nextName();
				if (name.equals("user_id")) {
					recentPlayer.friend.userId = in.nextLong();
				} else if (name.equals("avatar")) {
					recentPlayer.friend.avatarUrl = in.nextString();
				} else if (name.equals("name")) {
					recentPlayer.friend.name = in.nextString();
				} else if (name.equals("age")) {
					recentPlayer.friend.age = in.nextInt();
				} else if (name.equals("constellation")) {
					recentPlayer.friend.constellation = in.nextString();
				} else if (name.equals("gender")) {
					recentPlayer.friend.gender = in.nextString();
				} else if (name.equals("description")) {
					recentPlayer.friend.description = in.nextString();
				} else if (name.equals("birthday")) {
					recentPlayer.friend.birthday = in.nextLong();
				} else if (name.equals("state")) {
					recentPlayer.friend.state = in.nextInt();
				} else if (name.equals("friend_status")) {
					recentPlayer.friend.friendState = in.nextInt();
				} else if (name.equals("online_status")) {
					recentPlayer.friend.onlineState = in.nextInt();
				} else if (name.equals("Game")) {
					recentPlayer.gameName = in.nextString();
				} else if (name.equals("GameID")) {
					recentPlayer.gameId = in.nextInt();
				} else if (name.equals("Score")) {
					recentPlayer.score = in.nextString();
				} else if (name.equals("online_status_desc")) {
					recentPlayer.friend.onlineDesc = in.nextString();
				} else if (name.equals("un")) {
					recentPlayer.unread = in.nextInt();
				} else if (name.equals("play_time")) {
					recentPlayer.playTime = in.nextString();
				} else if (name.equals("offline_time")) {
					recentPlayer.offlineTime = in.nextString();
				} else if (name.equals("device_id")) {
					recentPlayer.friend.did = in.nextLong();
				} else {
					// Unknown keys are skipped together with any nested value, so the loop stays
					// positioned at the next name.
					in.skipValue();
				}
			}
			// Consumes the closing brace so the reader sits after this object, ready for the next
			// element.
			in.endObject();
			return recentPlayer;
		}
	}

	@Override
	public RecentPlayer read(JsonReader in) throws IOException {
		return readRecentPlayer(in);
	}
}
