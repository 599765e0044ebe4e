/*
 * Holds the JSON returned when an invitation token is loaded, with Gson filling each field from
 * the name in its SerializedName. The five VERIFY_TOKEN_STATE constants name the state values this
 * class knows about.
 */
package com.ss.android.im.api;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class IMVerifyTokenResponse {
    public static final String VERIFY_TOKEN_STATE_INVITE = "invite";
    public static final String VERIFY_TOKEN_STATE_AGREE = "agree";
    public static final String VERIFY_TOKEN_STATE_REJECT = "reject";
    public static final String VERIFY_TOKEN_STATE_TIMEOUT = "timeout";
    public static final String VERIFY_TOKEN_STATE_FINISH = "finish";
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("time_left")
    private int timeLeft;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("game_version")
    private int gameVersion;
    /**
     * Stays 0 when the JSON omits it, so callers cannot tell an absent winner from a real 0.
     */
    @SerializedName("winner_user_id")
    private long winnerUid = 0;
    /**
     * Stored as the raw string, so a value outside the five constants is kept unchanged.
     */
    @SerializedName("state")
    private String state;

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public long getWinnerUid() {
        return winnerUid;
    }

    public void setWinnerUid(long winnerUid) {
        this.winnerUid = winnerUid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
