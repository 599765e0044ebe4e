/*
 * Sets up file logging on the root logger through DailyRollingFileAppender instances. start()
 * builds the main appender from the current pattern, file name, backup limit, writer and rolling
 * listener, so those setters only take effect if they are called first. addFilter() reaches that
 * appender only afterwards, because mainAppender is assigned inside start(). startKeyMethod() adds
 * a second, filtered appender that writes into a keyMethod subdirectory beside the main file.
 * start, setupAppender, startKeyMethod and deleteOtherFiles each first call PatchProxy.isSupport,
 * and when it answers true they run accessDispatch instead of their own body.
 */
package com.bytedance.frameworks.core.logstore.config;

import com.bytedance.frameworks.core.logstore.DailyRollingFileAppender;
import com.bytedance.frameworks.core.logstore.LogWriter;
import com.bytedance.frameworks.core.logstore.RollingFileListener;
import com.bytedance.frameworks.core.logstore.internal.PatternLayout;
import com.bytedance.frameworks.core.logstore.internal.entity.Logger;
import com.bytedance.frameworks.core.logstore.internal.filter.LogFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class LogStoreManager {

  private LogWriter writer;
  /**
   * Default layout is the message followed by the platform line separator, since the parser turns
   * %n into PatternLayout.LINE_SEPARATOR.
   */
  private String pattern = "%m%n";
  private String fileName = "monitor-logstore.log";
  /**
   * Passed to both the main appender and the key-method appender.
   */
  private int maxBackupIndex = 5;
  private boolean enabled = true;

  public void setWriter(LogWriter writer) {
    this.writer = writer;
  }

  private RollingFileListener rollingFileListener;
  /**
   * Stays null until setupAppender succeeds; if the appender constructor throws IOException it is
   * never set, and addFilter then silently does nothing.
   */
  private DailyRollingFileAppender mainAppender;

  /** Told about each backup file the main appender deletes; set before start(). */
  public void setRollingFileListener(RollingFileListener listener) {
    this.rollingFileListener = listener;
  }

  /** Adds a filter to the main appender; call after start(). */
  public void addFilter(LogFilter filter) {
    if (mainAppender != null && filter != null) {
      mainAppender.addFilter(filter);
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public void start() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0],
            Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0],
              Void.TYPE);
      return;
    }
    setupAppender();
  }

  private void setupAppender() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0],
            Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0],
              Void.TYPE);
      return;
    }
    // Each call builds a fresh layout and appender, attaches it to the root logger and replaces
    // the reference held in mainAppender.
    Logger root = Logger.getRootLogger();
    PatternLayout layout = new PatternLayout(getPattern());

    try {
      DailyRollingFileAppender appender =
          new DailyRollingFileAppender(layout, getFileName(), "yyyy-MM-dd-HH-mm");
      // The writer and listener are passed as they are, so they are null here unless their setters
      // ran before start().
      appender.setWriter(this.writer);
      appender.setMaxBackupIndex(getMaxBackupIndex());
      appender.setRollingFileListener(rollingFileListener);
      mainAppender = appender;
      root.addAppender(appender);
    } catch (IOException e) {
    }
  }

  public void startKeyMethod(LogFilter filter) {
    if (PatchProxy
        .isSupport(new Object[]{filter}, this, changeQuickRedirect, false, 3154,
            new Class[]{LogFilter.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, 3154,
              new Class[]{LogFilter.class}, Void.TYPE);
      return;
    }
    Logger root = Logger.getRootLogger();
    PatternLayout layout = new PatternLayout(getPattern());

    try {
      // Example: with the default name the key-method file becomes <absolute
      // parent>/keyMethod/keyMethod_monitor-logstore.log; getAbsoluteFile() gives a bare relative
      // name a parent directory, so getParent() has a value.
      File logFile = new File(getFileName());
      File keyMethodLogFile = new File(
          logFile.getAbsoluteFile().getParent() + File.separator + "keyMethod",
          "keyMethod_" + logFile.getName());
      if (!keyMethodLogFile.getParentFile().exists()) {
        keyMethodLogFile.getParentFile().mkdirs();
      }
      // Clears the directory before the appender opens its file; anything whose name contains the
      // base name monitor-logstore.log, such as keyMethod_monitor-logstore.log, survives.
      deleteOtherFiles(keyMethodLogFile.getParentFile(), logFile.getName());
      DailyRollingFileAppender appender = new DailyRollingFileAppender(layout,
          keyMethodLogFile.getAbsolutePath(), "yyyy-MM-dd-HH-mm");
      // Unlike the main appender, this one gets no writer or rolling listener and is kept in no
      // field, so addFilter cannot reach it; the given filter is attached here with setFilter.
      appender.setMaxBackupIndex(getMaxBackupIndex());
      appender.setFilter(filter);
      root.addAppender(appender);
    } catch (IOException e) {
    }
  }

  // Removes every file in dir whose name does not contain the given name.
  private void deleteOtherFiles(File dir, String name) {
    if (PatchProxy
        .isSupport(new Object[]{dir, name}, this, changeQuickRedirect, false, 3155,
            new Class[]{File.class, String.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{dir, name}, this, changeQuickRedirect, false, 3155,
              new Class[]{File.class, String.class}, Void.TYPE);
      return;
    }
    try {
      // listFiles() returns null on an I/O error, so it is checked before iterating; any exception
      // thrown during deletion is swallowed.
      if (dir != null && dir.exists() && dir.isDirectory() && dir.listFiles() != null) {
        for (File file : dir.listFiles()) {
          // This is a substring test, not an equality test: with name "a.log", "keyMethod_a.log"
          // is kept and "b.log" is deleted; the results of delete() are ignored.
          if (!file.getName().contains(name)) {
            file.delete();
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public String getPattern() {
    return pattern;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public int getMaxBackupIndex() {
    return maxBackupIndex;
  }

  public void setMaxBackupIndex(int maxBackupIndex) {
    this.maxBackupIndex = maxBackupIndex;
  }
}
