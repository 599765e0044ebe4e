/*
 * Declares an empty public type with no fields or methods.
 */
package com.bytedance.article.common.ui;

public class SpanPlaceholder {
}
