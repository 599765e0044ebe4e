/*
 * Plain data for one settings row; actionType chooses what SGSettingActivity.onItemClick does when
 * the row is clicked.
 */
package com.ss.android.smallgame.setting;

public class SettingItem {

    public int actionType;
    public boolean enabled;
    public int iconResId;
    public String title;
    public String subtitle;
    public String description;
    public String targetUrl;
}
