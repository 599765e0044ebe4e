/*
 * Holds one small-game invitation carried in an IM message: which game it is, its invite token,
 * countdown and expiry, and how far the invitation and its result have got. It becomes text in
 * three ways: Gson JSON for storage, a short JSON content string with the game identity and token,
 * and a fuller extra string that adds timing, status, result and index. It also travels as a
 * Parcelable, and the parcel constructor reads fields in exactly the order writeToParcel writes
 * them. isExpired and isStatusInValid work out from the expiry time and status whether the
 * invitation can still be acted on.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.startup.GsonHolder;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.SGGameManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMessageObj implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public int subtype = 1;
    public int gameID;
    public int gameVersion;
    public String gameName;
    public String coverImage;
    public String inviteToken;
    public int countDown = 60;
    /**
     * Unix time in seconds, compared against the clock divided by 1000 in isExpired; left at 0, it
     * makes the object count as expired.
     */
    public long expireTimeInSecond;
    public GAME_STATUS gameStatus = GAME_STATUS.GAME_STATUS_APPLY_TOKEN;
    public GAME_RESULT gameResult = GAME_RESULT.GAME_RESULT_NONE;
    public long index;
    public GameMessageObj(){

    }
    /**
     * Must mirror writeToParcel field for field, since reordering one side shifts every later
     * read. Status and result come back through valueOf, so a name missing from the enum throws
     * IllegalArgumentException.
     */
    public GameMessageObj(Parcel in) {
        gameID = in.readInt();
        gameVersion = in.readInt();
        gameName = in.readString();
        coverImage = in.readString();
        inviteToken = in.readString();
        subtype = in.readInt();
        countDown = in.readInt();
        expireTimeInSecond = in.readLong();
        gameStatus = GAME_STATUS.valueOf(in.readString());
        gameResult = GAME_RESULT.valueOf(in.readString());
        index = in.readLong();
    }

    /**
     * Copies only the game's identity and cover. Token, expiry and status keep their defaults, so
     * expireTimeInSecond is 0 and isExpired reports true until it is set.
     */
    public GameMessageObj(GameBean game){
        gameID = game.mGameID;
        gameVersion = game.mVersion;
        coverImage = game.mGameIcon;
        gameName = game.mGameName;
    }

    public static final Creator<GameMessageObj> CREATOR = new GameMessageObjCreator();

    public String toExtStringInDB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17340, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17340, new Class[0], String.class);
        } else {
            // Gson skips static fields and null values by default, so changeQuickRedirect and
            // unset strings stay out of the stored JSON, and the enums are written by name.
            return GsonHolder.getGson().toJson(this);
        }
    }

    /**
     * Only the identity and token fields. JSONObject.put drops a key whose value is null, so a
     * missing gameName or inviteToken is simply absent, and a JSONException gives null instead of
     * a string.
     */
    public String getContentString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17341, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17341, new Class[0], String.class);
        }
        String contentString;
        try {
            JSONObject content = new JSONObject();
            content.put("gameID", gameID);
            content.put("gameName", gameName);
            content.put("coverImage", coverImage);
            content.put("gameVersion", gameVersion);
            content.put("inviteToken", inviteToken);
            content.put("subtype", subtype);
            contentString = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            contentString = null;
        }
        return contentString;
    }

    /**
     * Same keys as getContentString, plus countDown, expireTimeInSecond, gameStatus, gameResult
     * and index; a JSONException again gives null.
     */
    public String getExtraString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17342, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17342, new Class[0], String.class);
        }
        String contentString;
        try {
            JSONObject content = new JSONObject();
            content.put("gameID", gameID);
            content.put("gameName", gameName);
            content.put("coverImage", coverImage);
            content.put("gameVersion", gameVersion);
            content.put("inviteToken", inviteToken);
            content.put("subtype", subtype);
            content.put("countDown", countDown);
            content.put("expireTimeInSecond", expireTimeInSecond);
            content.put("gameStatus", gameStatus);
            content.put("gameResult", gameResult);
            content.put("index", index);
            contentString = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            contentString = null;
        }
        return contentString;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17343, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17343, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeInt(gameID);
        dest.writeInt(gameVersion);
        dest.writeString(gameName);
        dest.writeString(coverImage);
        dest.writeString(inviteToken);
        dest.writeInt(subtype);
        dest.writeInt(countDown);
        dest.writeLong(expireTimeInSecond);
        // Enums travel as their names, so both status and result must be non-null when writing.
        dest.writeString(gameStatus.name());
        dest.writeString(gameResult.name());
        dest.writeLong(index);
    }

    /**
     * Reloads the main info on every call and scans its PVP list for the first game whose ID
     * equals gameID. Returns null when there is no main info, no list or no match.
     */
    public GameBean getGameBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], GameBean.class)) {
            return (GameBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], GameBean.class);
        }
        MainInfoBean mainBean = SGGameManager.getInstance().loadMainInfo(AppContext.getInst());
        if (!(mainBean == null || mainBean.getPVPGameList() == null)) {
            for (GameBean game : mainBean.getPVPGameList()) {
                if (game.mGameID == gameID) {
                    return game;
                }
            }
        }
        return null;
    }

    /**
     * Expired when the expiry second has passed or the status is time-out. Example:
     * expireTimeInSecond 1000 and a clock of 1000999 ms gives 1000, which is not less than 1000,
     * so the object is still live in that second unless its status is GAME_STATUS_TIME_OUT.
     */
    public boolean isExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17345, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17345, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.expireTimeInSecond < System.currentTimeMillis() / 1000 || this.gameStatus == GAME_STATUS.GAME_STATUS_TIME_OUT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invalid when expired, declined or completed; the token, waiting and accepted states stay
     * valid while not expired.
     */
    public boolean isStatusInValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (isExpired() || this.gameStatus == GAME_STATUS.GAME_STATUS_DECLINED || this.gameStatus == GAME_STATUS.GAME_STATUS_COMPLETED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parcel and Gson both store these constant names, so renaming a constant stops data written
     * earlier from being read back.
     */
    public enum GAME_STATUS {
        GAME_STATUS_APPLY_TOKEN,
        GAME_STATUS_VERIFY_TOKEN,
        GAME_STATUS_WAITING,
        GAME_STATUS_ACCEPTED,
        GAME_STATUS_DECLINED,
        GAME_STATUS_TIME_OUT,
        GAME_STATUS_COMPLETED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum GAME_RESULT {
        GAME_RESULT_NONE,
        GAME_RESULT_SUCCESS,
        GAME_RESULT_FAILED,
        GAME_RESULT_EQUALITY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
