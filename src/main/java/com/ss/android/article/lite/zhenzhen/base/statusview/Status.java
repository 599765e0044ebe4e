package com.ss.android.article.lite.zhenzhen.base.statusview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * ================================================
 * 使用 {状态布局}
 * <p>
 * <ul>
 *         <li>1、加载--- ｛{@link #LOADING}}</li>
 *         <li>2、加载/提交对话 ---｛{@link #DIALOG_LOADING}}</li>
 *         <li>3、无数据 ---｛{@link #EMPTY}}</li>
 *      <li>4、无数据但是可以点击刷新数据 ---｛{@link #EMPTY_REFRESH}}</li>
 *         <li>5、出错 ---｛{@link #ERROR}}</li>
 *         <li>6、主页面 ---｛{@link #NORMAL}}</li>
 *         <li>7、 其他/---｛{@link #OTHER}}</li>
 * </ul>
 * <p>
 * ================================================
 */
public enum Status {
    /**
     * {@link #LOADING}
     * 加载
     */
    LOADING,
    /**
     * {@link #DIALOG_LOADING}
     * 加载对话框
     */
    DIALOG_LOADING,
    /**
     * {@link #EMPTY}
     * 无数据
     */
    EMPTY,
    /**
     * {@link #ERROR}
     * 错误
     */
    ERROR,
    /**
     * {@link #NORMAL}
     * 正常
     */
    NORMAL,
    /**
     * {@link #OTHER}
     * 其他
     */
    OTHER,
    /**
     * {@link #EMPTY_REFRESH}
     * 无数据但是可以点击刷新数据
     */
    EMPTY_REFRESH;

    /**
     * Hook field of the Robust patching library, as in the other classes. This enum declares no
     * methods of its own, so nothing in this file reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
