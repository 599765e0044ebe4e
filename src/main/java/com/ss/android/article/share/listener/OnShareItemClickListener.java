package com.ss.android.article.share.listener;

import android.view.View;

import com.ss.android.article.share.data.ShareParams;
import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.article.share.menu.MenuAction;

/**
 * Share panel listener that receives the menu action instead of share parameters. It is also a
 * ShareItemClickListener, so a panel can hold either kind.
 */
public interface OnShareItemClickListener extends ShareItemClickListener {
    boolean onShareItemClick(ShareMenuItem item, View view, MenuAction menuAction);

    @Override
    default boolean onShareItemClick(ShareMenuItem item, View view, ShareParams params) {
        return onShareItemClick(item, view, (MenuAction) null);
    }
}
