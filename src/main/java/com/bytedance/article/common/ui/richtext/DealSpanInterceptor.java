package com.bytedance.article.common.ui.richtext;

/**
 * 点击span处理回调。
 */
public interface DealSpanInterceptor {
}
