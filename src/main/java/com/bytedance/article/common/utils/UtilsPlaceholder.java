/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.article.common.utils;

public class UtilsPlaceholder {
}
