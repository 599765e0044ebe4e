/*
 * Serializable Gson model that holds a list of games under the JSON key games and exposes it
 * through a plain getter and setter.
 */
package com.ss.android.smallgame.mine.module;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.smallgame.GameBean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPlayedGamesBean implements Serializable {
    /**
     * Static Robust hot-patch hook field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("games")
    private ArrayList<GameBean> mAllGames;

    /**
     * Returns the stored list itself, which is null when the JSON had no games key and the setter
     * was never called.
     */
    public ArrayList<GameBean> getmAllGames() {
        return this.mAllGames;
    }

    public void setmAllGames(ArrayList<GameBean> mAllGames) {
        this.mAllGames = mAllGames;
    }
}
