package com.ss.android.article.share.listener;

import android.view.View;

import com.ss.android.article.share.data.ShareParams;
import com.ss.android.article.share.entity.ShareMenuItem;

/**
 * Told when an item of the share panel is tapped; returns true when it handled the item.
 */
public interface ShareItemClickListener {
    boolean onShareItemClick(ShareMenuItem item, View view, ShareParams params);
}
