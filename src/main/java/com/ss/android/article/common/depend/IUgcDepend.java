package com.ss.android.article.common.depend;

/**
 * What the UGC module asks of its host application.
 */
public interface IUgcDepend {
}
