package com.ss.android.model;

/**
 * A content item (article, video...) that events can be about.
 */
public interface ItemModel {
}
