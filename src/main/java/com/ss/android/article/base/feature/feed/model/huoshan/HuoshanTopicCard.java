/*
 * FeedItem subclass whose constructor passes type, category name and item id straight to FeedItem,
 * with no fields or methods of its own.
 */
package com.ss.android.article.base.feature.feed.model.huoshan;

import com.ss.android.article.base.feature.model.FeedItem;

public class HuoshanTopicCard extends FeedItem {
    public HuoshanTopicCard(int type, String categoryName, long itemId) {
        super(type, categoryName, itemId);
    }
}
