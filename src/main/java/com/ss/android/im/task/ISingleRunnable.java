package com.ss.android.im.task;

/**
 * 异步任务执行完毕,不管最终结果成功还是失败,均会回调 {@link
 * ISingleCallback#onCallback(Object)}
 */
public interface ISingleRunnable<T> {

    /**
     * 异步任务
     */
    T onRun();
}
