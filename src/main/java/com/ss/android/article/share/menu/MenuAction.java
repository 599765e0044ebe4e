package com.ss.android.article.share.menu;

/**
 * A non-share action offered in the share menu (its id and label).
 */
public class MenuAction {
    public int id;
    public String label;
}
