package com.ss.android.article.share.entity;

/**
 * One entry of the share panel: which action it triggers and how it is drawn.
 */
public class ShareMenuItem {
    /**
     * The action the panel's listeners switch on (1 moments, 2 WeChat, 3 QQ, 4 QZone, 10 system
     * share, 20 shortcut).
     */
    public int actionId;
    /**
     * Item kind; 12 loads its icon from iconUrl.
     */
    public int type;
    /**
     * 0 means no resource icon.
     */
    public int iconResId;
    /**
     * A positive id takes precedence over text.
     */
    public int textResId;
    public String text;
    public String iconUrl;
    public boolean selected;

    public ShareMenuItem() {
    }

    public ShareMenuItem(int actionId, int iconResId, int textResId) {
        this.actionId = actionId;
        this.iconResId = iconResId;
        this.textResId = textResId;
    }
}
