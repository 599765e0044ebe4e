package com.bytedance.article.common.ui.richtext;

/**
 * 点击(全文)的回调。
 */
public interface EllipsisTextClickListener {
}
