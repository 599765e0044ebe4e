/*
 * Selects trace log files by name, so the upload pass in TraceLogManager reads only these files
 * from its log folder.
 */
package com.bytedance.framwork.core.trace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FilenameFilter;

public final class TraceLogFileFilter implements FilenameFilter{



	TraceLogFileFilter() {
    }

	@Override
    public boolean accept(File file, String filename) {
		if(PatchProxy.isSupport(new Object[]{file,filename},this,changeQuickRedirect,false,4596,new Class[]{File.class,String.class},Boolean.TYPE)){
			return (Boolean)PatchProxy.accessDispatch(new Object[]{file,filename},this,changeQuickRedirect,false,4596,new Class[]{File.class,String.class},Boolean.TYPE);
		}
		// The directory argument is ignored, and a name needs both the prefix and the suffix:
		// "ss_monitor_trace-1tt-trace.trace" passes while "ss_monitor_trace-1.trace" fails.
		if (filename == null || !filename.startsWith("ss_monitor_trace-") || !filename.endsWith("tt-trace.trace")) {
            return false;
        }
		return true;
    }
	public static ChangeQuickRedirect changeQuickRedirect;
}
