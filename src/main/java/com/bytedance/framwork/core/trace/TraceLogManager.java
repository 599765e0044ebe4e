/*
 * Keeps one process-wide trace log manager that reads trace files from the cache folder
 * "ss_monitor_trace_logs", turns their lines into JSON batches and passes each batch to
 * GuardRegistry.canSendMonitor. init or initWithMaxSize must run first, and getInstance() returns
 * null until then. An upload pass holds a private lock, walks the matching files and splits each
 * one into batches of at most 200 lines. Each batch groups its records by type into one JSON
 * object with an optional header. Every file the pass opens is deleted afterwards, and the pass
 * stops once the network is reported unavailable.
 */
package com.bytedance.framwork.core.trace;

import android.content.Context;

import com.bytedance.frameworks.core.guard.GuardRegistry;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TraceLogManager {
    /**
     * Volatile so that the double-checked locking in init and initWithMaxSize publishes a fully
     * built instance.
     */
    private static volatile TraceLogManager instance = null;
    private volatile long maxLogBytes = 200 * 1024;
    private Context context;
    private static final FilenameFilter traceFileFilter = new TraceLogFileFilter();
    /**
     * Serializes upload passes, so two flush tasks never read and delete the same files at once.
     */
    private Object lock = new Object();
    /**
     * Attached as "header" to every non-empty batch; when it is null, batches go out without one.
     */
    private JSONObject header;

    private TraceLogManager(Context context) {
        this.context = context;
        this.maxLogBytes = 200 * 1024;
    }

    /**
     * maxFileSize is in KB and is used only when it lies strictly between 0 and 10240: 50 gives
     * 51200 bytes, while 0 or 20000 fall back to 204800.
     */
    private TraceLogManager(Context context, long maxFileSize) {
        this.context = context;
        if (maxFileSize > 0 && maxFileSize < 10 * 1024) {
            this.maxLogBytes = maxFileSize * 1024;
        } else {
            this.maxLogBytes = 200 * 1024;
        }
    }

    /**
     * Returns null until init or initWithMaxSize has run.
     */
    public static TraceLogManager getInstance() {
        return instance;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }
    //初始化【TraceLogManager】
    public static void init(Context context) {
    	if(PatchProxy.isSupport(new Object[] {context},null,changeQuickRedirect,true,4580,new Class[]{Context.class},Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[] {context},null,changeQuickRedirect,true,4580,new Class[]{Context.class},Void.TYPE);
    		return;
    	}
        // Only the first call creates the instance; later calls, including initWithMaxSize, leave
        // its context and size unchanged.
        if (instance == null) {
            synchronized (TraceLogManager.class) {
                if (instance == null) {
                    instance = new TraceLogManager(context);
                }
            }
        }
    }
    //【Trace】日志文件的最大文件尺寸（KB）
    public static void initWithMaxSize(Context context, long maxFileSize) {
    	if(PatchProxy.isSupport(new Object[]{context,maxFileSize},null,changeQuickRedirect,true,4581,new Class[]{Context.class,Long.TYPE},Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[]{context,maxFileSize},null,changeQuickRedirect,true,4581,new Class[]{Context.class,Long.TYPE},Void.TYPE);
    		return;
    	}

        if (instance == null) {
            synchronized (TraceLogManager.class) {
                if (instance == null) {
                    instance = new TraceLogManager(context, maxFileSize);
                }
            }
        }
    }

    public void uploadPendingLogs() throws IOException {
    	if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,4590,new Class[0],Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,4590,new Class[0],Void.TYPE);
    		return;
    	}

        synchronized (this.lock) {
            // getCacheDirPath throws NullPointerException when no cache path can be found, and
            // that exception propagates out of this method.
            File cacheDir = new File(TraceDirs.getCacheDirPath(this.context), "ss_monitor_trace_logs");
            if (cacheDir.exists()) {
                for (File logFile : cacheDir.listFiles(traceFileFilter)) {
                    // The network is checked after each file is processed, so the first matching
                    // file is still read and deleted while offline; later files wait for the next
                    // pass.
                    processLogFile(logFile);
                    if (!MonitorNetUtil.isNetworkAvailable(this.context.getApplicationContext())) {
                        break;
                    }
                }
            }
        }
    }

    //构建批量发送
    private void buildAndSendBatch(LinkedList<String> logList) {
		if(PatchProxy.isSupport(new Object[]{logList},this,changeQuickRedirect,false,4591,new Class[]{LinkedList.class}, Void.TYPE)){
			PatchProxy.accessDispatch(new Object[]{logList},this,changeQuickRedirect,false,4591,new Class[]{LinkedList.class}, Void.TYPE);
			return;
		}
    	
        try {
            JSONObject rootObject = new JSONObject();
            JSONArray dataArray = new JSONArray();
            JSONArray countArray = new JSONArray();
            JSONArray timerArray = new JSONArray();
            JSONArray storeArray = new JSONArray();
            // Drains logList completely, so the caller can reuse the same list. Each line has the
            // form type:json; "count", "timer" and "store" go to their own arrays and any other
            // type goes to data, so timer:{"t":5} lands in timer.
            while (!logList.isEmpty()) {
                String df = logList.poll();
                try {
                    // A line without a colon makes indexOf return -1 and substring throw, and a
                    // payload that is not a JSON object fails in the JSONObject constructor;
                    // either case skips only that line.
                    String type = df.substring(0, df.indexOf(":"));
                    String record = df.substring(df.indexOf(":") + 1);
		            JSONObject jsonObject = new JSONObject(record);
		            if (type.equals("count")) {
		                countArray.put(jsonObject);
		            } else if (type.equals("timer")) {
		            	timerArray.put(jsonObject);
		            } else if (type.equals("store")) {
		            	storeArray.put(jsonObject);
		            } else {
		                dataArray.put(jsonObject);
		            }
                } catch (Exception e) {
                    //跳过无法解析的记录
                }
            }
            // Only non-empty arrays become keys, so a batch made only of count lines yields an
            // object holding just "count" and the optional "header".
            if (dataArray != null && dataArray.length() > 0) {
                rootObject.put("data", dataArray);
            }
            if (countArray != null && countArray.length() > 0) {
                rootObject.put("count", countArray);
            }
            if (timerArray != null && timerArray.length() > 0) {
                rootObject.put("timer", timerArray);
            }
            if (storeArray != null && storeArray.length() > 0) {
                rootObject.put("store", storeArray);
            }
            // If every line was skipped, nothing is passed on, because the header alone never
            // makes a batch.
            if (rootObject != null && rootObject.length() > 0) {
                if (this.header != null) {
                    rootObject.put("header", this.header);
                }
                GuardRegistry.canSendMonitor(rootObject.toString());
            }
        } catch (Throwable e) {
            //NO-OP
        }
    }

    //处理Trace日志文件
    private void processLogFile(File logFile) throws IOException {
    	if(PatchProxy.isSupport(new Object[] {logFile},this,changeQuickRedirect,false,4593,new Class[]{File.class},Void.TYPE)){
    		PatchProxy.accessDispatch(new Object[] {logFile},this,changeQuickRedirect,false,4593,new Class[]{File.class},Void.TYPE);
    		return;
    	}
        // A null or already-deleted file is skipped without error.
        if (logFile != null && logFile.exists()) {
            InputStream inputStream = null;
            try {
                LinkedList<String> logList = new LinkedList<String>();
                inputStream = new FileInputStream(logFile);
                // Without a charset argument, InputStreamReader decodes the bytes with the
                // platform default charset.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    } else if (logList.size() < 200) {
                        logList.add(line);
                    } else {
                        buildAndSendBatch(logList);
                        logList.add(line);
                    }
                }
                // Sends the remaining lines; for an empty file the list is empty and nothing is
                // passed on.
                buildAndSendBatch(logList);
            } finally {
                // The finally block closes the input stream and deletes the file even when reading
                // threw, so each file is handled at most once.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (logFile != null && logFile.exists()) {
                    logFile.delete();
                }
            }

        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
