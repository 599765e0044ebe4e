package com.ss.android.user.profile;

import com.bytedance.common.databinding.ObservableField;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store of user profiles seen in this process, one observable field per user id.
 * getProfile answers null for a user that was never put, so callers fall back to their own cache.
 */
public class UserProfileStore {
    private static volatile UserProfileStore sInstance;
    private final ConcurrentHashMap<Long, ObservableField<UserProfile>> profiles = new ConcurrentHashMap<>();

    public static UserProfileStore getInstance() {
        if (sInstance == null) {
            synchronized (UserProfileStore.class) {
                if (sInstance == null) {
                    sInstance = new UserProfileStore();
                }
            }
        }
        return sInstance;
    }

    public ObservableField<UserProfile> getProfile(long userId) {
        return profiles.get(userId);
    }

    /**
     * Puts or updates a profile; observers of the user's field see the new value.
     */
    public void putProfile(UserProfile profile) {
        if (profile == null) {
            return;
        }
        ObservableField<UserProfile> field = profiles.get(profile.userId);
        if (field == null) {
            field = new ObservableField<>(profile);
            ObservableField<UserProfile> old = profiles.putIfAbsent(profile.userId, field);
            if (old != null) {
                old.set(profile);
            }
        } else {
            field.set(profile);
        }
    }
}
