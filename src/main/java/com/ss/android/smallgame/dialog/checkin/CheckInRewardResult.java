/*
 * Gson model of the check-in action reply: gold awarded and the canCheckIn flag.
 */
package com.ss.android.smallgame.dialog.checkin;

import com.google.gson.annotations.SerializedName;

public class CheckInRewardResult {
    @SerializedName("rewardGold")
    public int rewardGold;
    @SerializedName("canCheckIn")
    public boolean canCheckIn;
}
