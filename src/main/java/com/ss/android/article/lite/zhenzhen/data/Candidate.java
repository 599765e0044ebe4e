/*
 * Gson- and Java-serializable candidate record with user id, name, avatar, sex code and vote
 * count. sex is a boxed Integer, so it stays null when the JSON omits it.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:话题挑选身份的候选人
 */

public class Candidate implements Serializable {
    private static final long serialVersionUID = 46676997603952887L;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    public static final int SEX_UNKNOW = 0;

    @SerializedName("uid")
    public long uid;
    @SerializedName("name")
    public String name;
    public String avatar_url;
    public Integer sex;

    // for vote
    @SerializedName("vote_count")
    public long votes;
}
