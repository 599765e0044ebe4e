package com.ss.android.article.share.entity;

/**
 * The share targets of the share panel.
 */
public enum ShareAction {
    wx,
    wxtimeline,
    qq,
    qzone,
    link,
    copy_link
}
