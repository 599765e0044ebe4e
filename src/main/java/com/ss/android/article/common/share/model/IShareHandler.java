package com.ss.android.article.common.share.model;

/**
 * Handles one share of a T; returns true when it was done.
 */
public interface IShareHandler<T> {
    boolean handle(T content, Object... params);
}
