/*
 * Yes-or-no test of whether one string key is allowed.
 */
package com.ss.android.article.common.module;

public interface KeyChecker {

    boolean isAllowed(String key);
}
