package com.ss.android.article.base.feature.app;

/**
 * Flags of an article that ask for the special detail page (one that is not the plain article
 * page).
 */
public class DetailFlagUtils {
    /** Item flag: the article is shown as a web page of its own. */
    static final long ITEM_FLAG_SPECIAL = 0x4L;
    /** Group flag: the group is a gallery or video and has its own detail page. */
    static final int GROUP_FLAG_SPECIAL = 0x40;

    public static boolean isSpecialItemFlags(long itemFlags) {
        return (itemFlags & ITEM_FLAG_SPECIAL) != 0;
    }

    public static boolean isSpecialGroupFlags(int groupFlags) {
        return (groupFlags & GROUP_FLAG_SPECIAL) != 0;
    }
}
