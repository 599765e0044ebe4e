package com.ss.android.im.api;

import com.google.gson.annotations.SerializedName;

/**
 * Result of applyGameToken: the invitation token, its time left, and (later) state/winner.
 */
public class IMApplyTokenResponse {
    @SerializedName(value = "token", alternate = {"invitation_token"})
    private String token;
    @SerializedName("time_left")
    private int timeLeft;
    @SerializedName("state")
    private String state;
    @SerializedName("winner_user_id")
    private long winnerUid;

    public String getToken() {
        return token;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public String getState() {
        return state;
    }

    public long getWinnerUid() {
        return winnerUid;
    }
}
