package com.ss.android.article.base;

/**
 * The article base's resources under the names its callers use; each constant is the matching
 * R value (com.ss.android.article.base.R).
 */
public final class AppResourceIds {
    private AppResourceIds() {
    }

    public static final class ArticleStringRes {
        public static final int tipTitle = R.string.sg2_tip_title;
        public static final int cancel = R.string.sg2_cancel;
        public static final int confirm = R.string.sg2_confirm;
        public static final int ok = R.string.sg2_ok;
        public static final int clearingCache = R.string.sg2_clearing_cache;
        public static final int cacheCleared = R.string.sg2_cache_cleared;
        public static final int noUpdateMessage = R.string.sg2_no_update_message;
        public static final int updateFoundMessage = R.string.sg2_update_found_message;
        /** Takes the number of games still to play (%d). */
        public static final int gameLockedTip = R.string.sg2_game_locked_tip;
        public static final int default_recommend_category_name = R.string.sg2_default_recommend_category_name;
        public static final int ad_click_jump_intercept_tips = R.string.sg2_ad_click_jump_intercept_tips;
    }

    public static final class ArticleDrawableRes {
        public static final int doneIcon = R.drawable.sg2_done_icon;
    }

    /** Attribute indexes in the pull-to-refresh view's attribute array. */
    public static final class Styleable {
        public static final int PullToRefresh_animationStyle = 0;
    }
}
