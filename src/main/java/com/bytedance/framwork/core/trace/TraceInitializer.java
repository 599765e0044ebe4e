/*
 * Schedules one trace upload on the shared BackgroundExecutor, and does nothing until
 * TraceLogManager has been initialized.
 */
package com.bytedance.framwork.core.trace;

import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//调度 Trace 日志上传
public class TraceInitializer {
	//发送位于队列中但还没有发送的 traces
    public static void scheduleFlush() {
    	if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,true,4573,new Class[0],Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,true,4573,new Class[0],Void.TYPE);
    		return;
    	}
    	// getInstance() is null until init or initWithMaxSize runs, so calls made earlier are
    	// dropped rather than queued; scheduling failures are also ignored.
    	if (TraceLogManager.getInstance() != null) {
            try {
                BackgroundExecutor.getInstance().execute(new TraceFlushTask());
            } catch (Throwable t) {
                //NO-OP
            }
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
