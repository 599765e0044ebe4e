package com.ss.android.article.common.helper;

/**
 * Builds the event posted on the message bus when a profile page is entered.
 */
public class ProfileEventFactory {

    /**
     * A profile page was entered for this user (or media account); 0 when not known.
     */
    public static class ProfileEnterEvent {
        public final long userId;
        public final long mediaId;

        public ProfileEnterEvent(long userId, long mediaId) {
            this.userId = userId;
            this.mediaId = mediaId;
        }
    }

    public static ProfileEnterEvent create(long userId, long mediaId) {
        return new ProfileEnterEvent(userId, mediaId);
    }
}
