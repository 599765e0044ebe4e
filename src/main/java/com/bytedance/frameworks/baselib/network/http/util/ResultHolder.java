package com.bytedance.frameworks.baselib.network.http.util;

/** Receives the result of a request (the image service's form posts hand it on unchanged). */
public class ResultHolder<T> {
}
