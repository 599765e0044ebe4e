package com.ss.android.article.base.feature.update.model;

/**
 * The loaded copy of one update kept between screens.
 */
public class UpdateCache<T> {
    public T update;

    public UpdateCache(T update) {
        this.update = update;
    }
}
