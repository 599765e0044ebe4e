package com.ss.android.im.richcontent.execute;

/**
 * Through TaskExcutor, execute runs off the main thread and may block.
 */
public interface ITask<T> {

    /**
     * 任务接口
     * @return 返回值，可以为任何类型
     */
    T execute();

}
