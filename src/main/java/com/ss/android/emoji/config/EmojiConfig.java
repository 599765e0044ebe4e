package com.ss.android.emoji.config;

import com.bytedance.common.utility.UIUtils2;
import com.ss.android.common.app.AppContext;

public class EmojiConfig {
    public static String emojiPath;
    /** Where the emoji set in use was cached from; reported as the source of emoji events. */
    public static String cachedPath;
    /**
     * Converts 2 dp to pixels once, at class load. AppContext must already be set by then.
     */
    private static final int PADDING_PX = ((int) UIUtils2.dip2Px(AppContext.getContext(), 2.0f));
}
