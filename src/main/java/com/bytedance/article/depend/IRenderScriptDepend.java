package com.bytedance.article.depend;

/**
 * The RenderScript plugin (loaded by name; the app calls nothing on it yet).
 */
public interface IRenderScriptDepend {
}
