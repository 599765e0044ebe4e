package com.ss.android.user.profile;

/**
 * A user's public profile as the profile store keeps it: name, avatar and gender.
 */
public class UserProfile {
    public long userId;
    public String name;
    public String avatarUrl;
    public int gender;

    public UserProfile() {
    }

    public UserProfile(long userId, String name, String avatarUrl, int gender) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }
}
