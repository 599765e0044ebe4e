/*
 * Provides one shared entry point for running ITask work off the calling thread. Both enqueue
 * methods wrap the task in a BackgroundTask whose onRun simply calls execute, and the value
 * returned goes to the given ResultCallback. enqueueParallel hands the wrapper to ParallelTask,
 * which uses its shared pool and delivers the result on the main thread. enqueueSerial hands it to
 * AsyncTaskRunner.
 */
package com.ss.android.im.richcontent.execute;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.task.AsyncTaskRunner;
import com.ss.android.chat.sdk.task.BackgroundTask;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.im.richcontent.ParallelTask;

public class TaskExcutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TaskExcutor(){}

    /**
     * The instance is created when getInstance first touches this holder class, and JVM class
     * initialization guarantees it is created exactly once, even under concurrent calls.
     */
    private static final class SingletonHolder {
        private static final TaskExcutor instance = new TaskExcutor();
    }

    public static TaskExcutor getInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17393, new Class[0], TaskExcutor.class)) {
            return (TaskExcutor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17393, new Class[0], TaskExcutor.class);
        }
        return SingletonHolder.instance;
    }

    public <T> void enqueueParallel(final ITask<T> task, ResultCallback<T> resultCallback){
        if (PatchProxy.isSupport(new Object[]{task, resultCallback}, this, changeQuickRedirect, false, 17394, new Class[]{ITask.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task, resultCallback}, this, changeQuickRedirect, false, 17394, new Class[]{ITask.class, ResultCallback.class}, Void.TYPE);
            return;
        }

        // The wrapper is never null, so executeIM always starts it. A null task therefore fails
        // with an exception on the pool thread, and the callback is not invoked.
        ParallelTask.executeIM(new BackgroundTask<T>() {
            @Override
            public T onRun() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17396, new Class[0], Object.class)) {
                    // The patch result is cast to T unchecked, so a wrong type surfaces later,
                    // wherever the callback uses the value.
                    return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17396, new Class[0], Object.class);
                }
                return task.execute();
            }
        }, resultCallback);
    }

    public <T> void enqueueSerial(final ITask<T> task, ResultCallback<T> resultCallback){
        if (PatchProxy.isSupport(new Object[]{task, resultCallback}, this, changeQuickRedirect, false, 17395, new Class[]{ITask.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{task, resultCallback}, this, changeQuickRedirect, false, 17395, new Class[]{ITask.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        // How tasks are ordered and on which thread the callback runs are decided inside
        // AsyncTaskRunner.
        AsyncTaskRunner.execute(new BackgroundTask<T>() {
            @Override
            public T onRun() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17397, new Class[0], Object.class)) {
                    return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17397, new Class[0], Object.class);
                }
                return task.execute();
            }
        }, resultCallback);
    }
}
