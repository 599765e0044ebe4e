package com.ss.android.account.model;

/**
 * The least that identifies a user: the id, and the id used in messages (which may differ for an
 * anonymous user).
 */
public class BaseUser {
    public long mUserId;
    public long mMessageUserId;
    public String mName;
    public String mAvatarUrl;
    public boolean mIsBlocking;

    public BaseUser(long userId) {
        this.mUserId = userId;
        this.mMessageUserId = userId;
    }
}
