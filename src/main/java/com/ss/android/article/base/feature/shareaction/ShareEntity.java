/*
 * Marker type with no members, taken as input by ShareFilter.
 */
package com.ss.android.article.base.feature.shareaction;

public interface ShareEntity {
}
