package com.ss.android.article.base.utils;

/**
 * Base of the app's file helpers; the helpers built on it add their own static methods.
 */
public class BaseFileUtils {
    protected BaseFileUtils() {
    }
}
