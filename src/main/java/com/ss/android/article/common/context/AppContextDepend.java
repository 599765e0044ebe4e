package com.ss.android.article.common.context;

/**
 * The host's application context as seen by the article modules; the host gives its holder to
 * {@link com.ss.android.article.common.depend.DependManager}.
 */
public interface AppContextDepend {
}
