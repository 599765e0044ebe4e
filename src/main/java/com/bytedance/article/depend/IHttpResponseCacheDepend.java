package com.bytedance.article.depend;

/**
 * The HTTP response cache plugin (loaded by name; the app calls nothing on it yet).
 */
public interface IHttpResponseCacheDepend {
}
