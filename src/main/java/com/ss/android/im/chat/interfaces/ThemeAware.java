/*
 * Lets a view switch between its night and normal themes.
 */
package com.ss.android.im.chat.interfaces;

public interface ThemeAware {

    /**
     * 设置 夜晚主题
     */
    void setNightMode(boolean enable);
}
