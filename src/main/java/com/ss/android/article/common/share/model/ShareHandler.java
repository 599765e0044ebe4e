package com.ss.android.article.common.share.model;

/**
 * Same contract as IShareHandler, under the name the copy handlers use.
 */
public interface ShareHandler<T> extends IShareHandler<T> {
}
