/*
 * Samples traced method calls into in-memory event queues that a separate writer thread drains.
 * After init stores the context and config and creates the singleton, PatchProxy reports traced
 * calls to methodTrace. methodTrace skips filtered threads and methods, keeps every second
 * main-thread call and every third call on other threads, and reuses old events once a queue
 * passes 5000 entries. Tracing starts paused. setPaused and setEnabled together decide whether
 * this instance is the trace callback and whether a LogWriterThread runs. Each method first asks
 * PatchProxy whether a replacement is installed and, if so, forwards to it instead of running its
 * own body.
 */
package com.bytedance.article.common.logpool;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.IMethodTrace;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class AdLogSink
  implements IMethodTrace
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile AdLogSink sInstance;
  private static Context sAppContext;
  /**
   * Starts true, so nothing is traced until setPaused(false) is called, and setEnabled is ignored
   * while it stays true.
   */
  private static volatile boolean sPaused = true;
  /**
   * Defaults to true; setEnabled changes it only after init and while not paused.
   */
  private static volatile boolean sEnabled = true;
  /**
   * Set once the singleton exists. Before that, setEnabled does nothing and setPaused only records
   * its flag.
   */
  private static volatile boolean sInitialized = false;
  /** The log config given to init; the writer thread names the log file from it. */
  private static JSONObject sUpdateInfo;
  /**
   * Thread names whose calls are never recorded. The main thread is checked under the name main,
   * which methodTrace assigns.
   */
  private static String[] ignoredThreads = { "TestThread", "DynamicLogStoreTask", "monitorlib", "SsHttpExecutor", "LogSender", "LogReaper", "ActionReaper" };

  @Deprecated
  private static String[] ignoredMethods = { "testFunc04" };
  /**
   * Counts main-thread calls that passed the filter and is reset to 0 on each recording, so it
   * cycles 1, 2.
   */
  public int mainCounter = 0;
  /**
   * Counts filtered-in calls from other threads and is reset to 0 on each recording, so it cycles
   * 1, 2, 3.
   */
  public int workerCounter = 0;
  /**
   * Events from non-main threads, held near 5000 by reusing the oldest entry. CountingQueue lets
   * the size check read a stored count.
   */
  private CountingQueue<PooledLogEvent> eventPool = new CountingQueue<PooledLogEvent>();
  /**
   * Events from the main thread; recordMainEvent reuses the head once the size passes 5000.
   */
  private LinkedBlockingQueue<PooledLogEvent> eventQueue = new LinkedBlockingQueue<PooledLogEvent>();
  private Set<String> ignoredThreadNames = new HashSet<String>(Arrays.asList(ignoredThreads));
  private Set ignoredMethodNames = new HashSet(Arrays.asList(ignoredMethods));

  /**
   * Replaced by a new thread whenever tracing resumes and none is running, and asked to quit on
   * pause or disable.
   */
  private LogWriterThread writerThread = null;

  public static Context getAppContext()
  {
    return sAppContext;
  }

  public static JSONObject getUpdateInfo()
  {
    return sUpdateInfo;
  }

  /**
   * The order matters: the log file name and DynamicLogManager are set up before getInstance, so
   * the constructor's DynamicLogManager.isEnabled check runs after enable. context must be
   * non-null because getApplicationContext is called on it.
   */
  public static void init(Context context, JSONObject logConfig)
  {
    if (PatchProxy.isSupport(new Object[] { context, logConfig }, null, changeQuickRedirect, true, 389, new Class[] { Context.class, JSONObject.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { context, logConfig }, null, changeQuickRedirect, true, 389, new Class[] { Context.class, JSONObject.class }, Void.TYPE);
    } else {
      sAppContext = context.getApplicationContext();
      sUpdateInfo = logConfig;
      DynamicLogManager.updateLogFileName(logConfig);
      DynamicLogManager.enable(sAppContext);
      getInstance();
    }
  }

  /**
   * Lazy singleton with a double check. sInstance is volatile, which the pattern relies on so that
   * readers outside the lock see a fully built object. sInitialized is set inside the lock right
   * after creation.
   */
  public static AdLogSink getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 390, new Class[0], AdLogSink.class)) {
      return (AdLogSink)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 390, new Class[0], AdLogSink.class);
    }
    if (sInstance == null) {
      synchronized (AdLogSink.class) {
        if (sInstance == null) {
          sInstance = new AdLogSink();
          sInitialized = true;
        }
      }
    }
    return sInstance;
  }

  /**
   * Takes effect only after init, while not paused, and when the value actually changes. Enabling
   * makes the singleton the trace callback and starts a writer thread if none is running.
   * Disabling clears the callback and asks an existing thread to quit.
   */
  public static void setEnabled(boolean enabled) {
    if (PatchProxy.isSupport(new Object[] { Byte.valueOf(enabled ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 391, new Class[] { Boolean.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Byte.valueOf(enabled ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 391, new Class[] { Boolean.TYPE }, Void.TYPE);
    } else {
      if (!sInitialized) {
        return;
      }
      if ((sPaused) || (sEnabled == enabled)) {
        return;
      }
      sEnabled = enabled;
      PatchProxy.setMethodTraceCallback(sEnabled ? getInstance() : null);
      if (sEnabled) {
        if ((getInstance().writerThread == null) || (!getInstance().writerThread.isRunning())) {
          getInstance().writerThread = new LogWriterThread();
          getInstance().writerThread.start();
        }
      }
      else if (getInstance().writerThread != null)
        getInstance().writerThread.quit();
    }
  }

  /**
   * A call with the current value returns at once. Pausing after init detaches the trace callback
   * and quits a running writer. Resuming reattaches the callback and starts a writer only if the
   * sink is initialized, enabled and DynamicLogManager is enabled. Otherwise only the flag
   * changes, and the constructor acts on it when the singleton is first built.
   */
  public static void setPaused(boolean paused)
  {
    if (PatchProxy.isSupport(new Object[] { Byte.valueOf(paused ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 392, new Class[] { Boolean.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Byte.valueOf(paused ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 392, new Class[] { Boolean.TYPE }, Void.TYPE);
    } else {
      if (sPaused == paused) {
        return;
      }
      sPaused = paused;
      if ((sInitialized) && (sPaused)) {
        PatchProxy.setMethodTraceCallback(null);
        if ((getInstance().writerThread != null) && (getInstance().writerThread.isRunning()))
          getInstance().writerThread.quit();
      }
      else if ((sInitialized) && (!sPaused) && (sEnabled) && (!sPaused) && (DynamicLogManager.isEnabled())) {
        // Touches DynamicLogManager.getInstance before wiring the callback, in the same order as
        // the constructor.
        DynamicLogManager.getInstance();
        PatchProxy.setMethodTraceCallback(getInstance());
        if ((getInstance().writerThread == null) || (!getInstance().writerThread.isRunning())) {
          getInstance().writerThread = new LogWriterThread();
          getInstance().writerThread.start();
        }
      }
    }
  }
  /**
   * Wires tracing at once only when the flags already allow it, for example when setPaused(false)
   * ran before init. With the default sPaused of true, the instance starts idle and waits for
   * setPaused(false).
   */
  private AdLogSink() {
    if ((sEnabled) && (!sPaused) && (DynamicLogManager.isEnabled())) {
      DynamicLogManager.getInstance();
      PatchProxy.setMethodTraceCallback(this);
      this.writerThread = new LogWriterThread();
      this.writerThread.start();
    }
  }

  public LinkedBlockingQueue<PooledLogEvent> getEventQueue() {
    return this.eventQueue;
  }

  public CountingQueue<PooledLogEvent> getEventPool() {
    return this.eventPool;
  }

  /**
   * Returns true to skip a call: when the thread name is empty or listed, or when the method key
   * is empty or listed in ignoredMethodNames. It returns false, meaning record, only for a named,
   * unlisted thread with a non-empty, unlisted key. Example: thread LogSender gives true, while
   * thread worker-1 with key 42 gives false.
   */
  private boolean isAllowed(String threadName, String methodName) {
    if (PatchProxy.isSupport(new Object[] { threadName, methodName }, this, changeQuickRedirect, false, 393, new Class[] { String.class, String.class }, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { threadName, methodName }, this, changeQuickRedirect, false, 393, new Class[] { String.class, String.class }, Boolean.TYPE)).booleanValue();
    }
    if ((!TextUtils.isEmpty(threadName)) && (!this.ignoredThreadNames.contains(threadName)))
    {
      return (TextUtils.isEmpty(methodName)) || (this.ignoredMethodNames.contains(methodName));
    }
    return true;
  }

  @Override
  public void methodTrace(boolean start, Object methodHandle, int methodId, Class[] paramClasses, Object[] paramObjects)
  {
    if (PatchProxy.isSupport(new Object[] { Byte.valueOf(start ? (byte) 1 : (byte) 0), methodHandle, Integer.valueOf(methodId), paramClasses, paramObjects }, this, changeQuickRedirect, false, 394, new Class[] { Boolean.TYPE, Object.class, Integer.TYPE, Class[].class, Object[].class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Byte.valueOf(start ? (byte) 1 : (byte) 0), methodHandle, Integer.valueOf(methodId), paramClasses, paramObjects }, this, changeQuickRedirect, false, 394, new Class[] { Boolean.TYPE, Object.class, Integer.TYPE, Class[].class, Object[].class }, Void.TYPE);
      return;
    }
    // Main-thread calls are keyed as main whatever the thread's own name, so they go to
    // mainCounter and recordMainEvent.
    String name = "main";
    if (Looper.myLooper() != Looper.getMainLooper()) {
      name = Thread.currentThread().getName();
    }

    // sample every 2nd call on the main thread and every 3rd call on other threads
    if (!isAllowed(name, methodId+"")) {
      if (name.equals("main")) {
        this.mainCounter += 1;
        // Example: the first main call sets the counter to 1 and is dropped; the second makes it
        // 2, is recorded, and resets it to 0.
        if (this.mainCounter % 2 == 0) {
          this.mainCounter = 0;
          recordMainEvent(methodId);
        }
      } else {
        this.workerCounter += 1;
        if (this.workerCounter % 3 == 0) {
          this.workerCounter = 0;
          recordWorkerEvent(name, methodId);
        }
      }
    }
  }

  /**
   * Reuses an event instead of allocating one where it can. It takes the head of eventQueue once
   * that queue holds more than 5000, otherwise one from LogWriterThread's queue, and creates a new
   * PooledLogEvent only when both give nothing. The event gets the time, the label main and
   * methodId in its level field, then goes to the tail of eventQueue.
   */
  private void recordMainEvent(int methodId) {
    if (PatchProxy.isSupport(new Object[] { Integer.valueOf(methodId) }, this, changeQuickRedirect, false, 395, new Class[] { Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { Integer.valueOf(methodId) }, this, changeQuickRedirect, false, 395, new Class[] { Integer.TYPE }, Void.TYPE);
      return;
    }
    PooledLogEvent event = null;
    try {
      if (this.eventQueue.size() > 5000) {
        event = this.eventQueue.poll();
      }

      if ((!LogWriterThread.getQueue().isEmpty()) && (event == null)) {
        event = LogWriterThread.getQueue().poll();
      }
    }
    catch (Exception ex) {
    }
    if (event == null) {
      event = new PooledLogEvent();
    }
    event.setTimestamp(System.currentTimeMillis());
    event.setMessage("main");
    event.setLevel(methodId);
    this.eventQueue.offer(event);
  }

  /**
   * Applies the same cap for other threads. Above 5000 pooled events, the oldest is overwritten
   * with the thread name, time and methodId and queued again. Below that, PooledLogEvent.create
   * makes a new one.
   */
  private void recordWorkerEvent(String name, int methodId) {
    if (PatchProxy.isSupport(new Object[] { name, Integer.valueOf(methodId) }, this, changeQuickRedirect, false, 396, new Class[] { String.class, Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { name, Integer.valueOf(methodId) }, this, changeQuickRedirect, false, 396, new Class[] { String.class, Integer.TYPE }, Void.TYPE);
      return;
    }
    PooledLogEvent event = null;
    if (this.eventPool.size() > 5000) {
      event = this.eventPool.poll();
      event.setMessage(name);
      event.setTimestamp(System.currentTimeMillis());
      event.setLevel(methodId);
    } else {
      event = PooledLogEvent.create(System.currentTimeMillis(), name, methodId);
    }
    this.eventPool.offer(event);
  }
}
