/*
 * Holds one participant of a match, mapped from JSON by Gson and Serializable. Each field is bound
 * to a JSON key by @SerializedName, and the accessors keep the field names, including the "m"
 * prefix. Keys missing from the JSON leave Java defaults: false for mIsAI, 0 for mAge and null for
 * the strings.
 */
package com.ss.android.smallgame.game;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 对战玩家的信息
 */
public class GamePlayer implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the camelCase key "isAI", unlike the snake_case keys used in the result classes.
     */
    @SerializedName("isAI") private boolean mIsAI;

    /**
     * The user id is kept as a String, so large numeric ids are not subject to int overflow.
     */
    @SerializedName("uid") private String mUid;

    @SerializedName("did") private String mDid;

    @SerializedName("avatarUrl") private String mAvatarUrl;

    @SerializedName("nickName") private String mNickName;
    @SerializedName("constellation") private String mConstellation;

    /**
     * A missing "age" key reads as 0, which cannot be told apart from a real age of 0.
     */
    @SerializedName("age") private int mAge;

    /**
     * The getter name keeps the field's "m" prefix; callers must use ismIsAI as spelled.
     */
    public boolean ismIsAI() {
        return mIsAI;
    }

    public void setmIsAI(boolean mIsAI) {
        this.mIsAI = mIsAI;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public String getmDid() {
        return mDid;
    }

    public void setmDid(String mDid) {
        this.mDid = mDid;
    }

    public String getmAvatarUrl() {
        return mAvatarUrl;
    }

    public void setmAvatarUrl(String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getmConstellation() {
        return mConstellation;
    }

    public void setmConstellation(String mConstellation) {
        this.mConstellation = mConstellation;
    }

    public int getmAge() {
        return mAge;
    }

    public void setmAge(int mAge) {
        this.mAge = mAge;
    }
}
