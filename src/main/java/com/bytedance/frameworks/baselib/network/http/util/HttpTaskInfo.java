package com.bytedance.frameworks.baselib.network.http.util;

/**
 * The HTTP client handle an image loader is built with (ImageLoader creates one and hands it to
 * AbstractImageLoader); the loaders fetch through their own executor, so it carries no state.
 */
public class HttpTaskInfo {
    public HttpTaskInfo() {
    }
}
