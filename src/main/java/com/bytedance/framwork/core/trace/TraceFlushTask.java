/*
 * A background task that uploads every pending trace log file through the TraceLogManager
 * singleton; TraceInitializer creates and schedules it.
 */
package com.bytedance.framwork.core.trace;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//在工作线程上上传待发送的 Trace 日志
public final class TraceFlushTask extends ThreadTask {
    
    TraceFlushTask() {
    }

    @Override
    public void run() {
    	if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,4578,new Class[0],Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,4578,new Class[0],Void.TYPE);
    		return;
    	}
    	// Any Throwable is swallowed, including the IOException from uploadPendingLogs and a
    	// NullPointerException if the manager was never initialized.
    	try {
    		//上传所有待发送的 Trace 日志
            TraceLogManager.getInstance().uploadPendingLogs(); 
        } catch (Throwable e) {
            //NO-OP
        }
    	
    
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
