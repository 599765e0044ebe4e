package com.ss.android.task;

import com.google.gson.annotations.SerializedName;

/**
 * The user's gold-coin balance as the server reports it.
 */
public class MoneyBalance {
    @SerializedName("balance")
    public int balance;
}
