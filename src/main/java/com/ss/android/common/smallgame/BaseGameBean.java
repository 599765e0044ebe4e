/*
 * Common base for game entries: it carries the Gson-mapped engine type and supplies neutral
 * default values for the per-game getters that subclasses override. isLocked is derived from
 * getLockedTime, so a subclass that only overrides getLockedTime still gets the matching lock
 * state.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseGameBean  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * Filled from the engine_type key using the names declared on GameType; it stays null when the
     * key is absent or matches none of them.
     */
    @SerializedName("engine_type")
    public GameType gameType = null;

    /**
     * True only for an explicit ALONE type; a null type counts as neither alone nor PVP.
     */
    public boolean isAloneGame() {
        if (gameType != null && gameType == GameType.ALONE) {
            return true;
        }
        return false;
    }

    public boolean isPVPGame() {
        if (gameType != null && gameType == GameType.PVP) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14933, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14933, new Class[0], String.class);
        } else {
            return "BaseGameBean{" +
                    "gameType=" + gameType +
                    '}';
        }
    }


    public String getGameIDString() {
        return "";
    }

    public int getmGameID() {
        return -1;
    }

    /**
     * Unlike the other string defaults, which are empty strings, the tag default is null.
     */
    public String getmTag() {
        return null;
    }

    public String getmGameName() {
        return "";
    }

    public String getmDescription() {
        return "";
    }

    public String getColor() {
        return "";
    }

    public String getmGameIcon() {
        return "";
    }

    public boolean isLocked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14934, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14934, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // With the base getLockedTime of -1 this is false; any positive locked time, for
            // example 30, makes it true.
            return getLockedTime() > 0;
        }
    }

    public int getLockedTime() {
        return -1;
    }

    public int getmVersion() {
        return 0;
    }

    public String getmVersionString() {
        return "";
    }
}
