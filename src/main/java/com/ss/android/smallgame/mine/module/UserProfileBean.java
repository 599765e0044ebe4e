/*
 * Gson model for a profile's name, age and description, with a non-empty default for the name.
 */
package com.ss.android.smallgame.mine.module;

import com.google.gson.annotations.SerializedName;

public class UserProfileBean {
    /**
     * The initial name value stays in place when the parsed JSON has no name key.
     */
    @SerializedName("name")
    public String name = "还没有昵称呢";
    @SerializedName("age")
    public String age;
    @SerializedName("description")
    public String description;
}
