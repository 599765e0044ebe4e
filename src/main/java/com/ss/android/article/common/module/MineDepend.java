/*
 * Receives a visibility change as a single boolean flag.
 */
package com.ss.android.article.common.module;

/**
 * 这是我的模块的依赖接口
 *
 */
public interface MineDepend {
    void onStateChanged(boolean isVisible);
}
