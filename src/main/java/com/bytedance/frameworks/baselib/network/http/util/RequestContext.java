package com.bytedance.frameworks.baselib.network.http.util;

/**
 * What a caller passes along with one HTTP request; the image service's form posts take it as
 * their last argument and hand it on unchanged.
 */
public class RequestContext {
}
