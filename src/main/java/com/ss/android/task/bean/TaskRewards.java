package com.ss.android.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What finishing a task gives: active value and gold coins.
 */
public class TaskRewards {
    @SerializedName("active_value")
    public int activeValue;

    @SerializedName("gold")
    public int gold;
}
