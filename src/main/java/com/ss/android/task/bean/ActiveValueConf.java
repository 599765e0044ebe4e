package com.ss.android.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One active-value tier: its level, the active value that unlocks it, and the chest item (gold
 * count) it gives.
 */
public class ActiveValueConf {
    @SerializedName("level")
    private int level;

    @SerializedName("value")
    private int value;

    @SerializedName("item")
    private Item item;

    public int getLevel() {
        return level;
    }

    public int getValue() {
        return value;
    }

    public Item getItem() {
        return item;
    }

    public static class Item {
        @SerializedName("num")
        private int num;

        public int getNum() {
            return num;
        }
    }
}
