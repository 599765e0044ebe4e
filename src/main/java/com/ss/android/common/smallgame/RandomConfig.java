package com.ss.android.common.smallgame;

import com.google.gson.annotations.SerializedName;

/**
 * The "random" block of the main info: the random-game tile's title, colour and its place in the
 * game grid.
 */
public class RandomConfig {
    @SerializedName("name")
    private String gameName;

    @SerializedName("background")
    private String color;

    @SerializedName("index")
    private int index;

    public String getGameName() {
        return gameName;
    }

    public String getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }
}
