/*
 * A named logger that wraps each message in a LoggingEvent and passes it to its own list of
 * appenders. log hands this class's name to logEvent, which builds the event, and dispatch then
 * runs appendAll while holding the logger's lock. addAppender takes the same lock, so adding an
 * appender never overlaps a dispatch. A logger with no appenders drops its events, and
 * getRootLogger returns the shared instance from LoggerProvider.
 */
package com.bytedance.frameworks.core.logstore.internal.entity;

import com.bytedance.frameworks.core.logstore.internal.appender.Appender;
import com.bytedance.frameworks.core.logstore.internal.dispatch.AppenderList;
import com.bytedance.frameworks.core.logstore.internal.dispatch.LoggerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Logger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as fqnOfCategoryClass for events created through log.
     */
    private static final String className = Logger.class.getName();
    /**
     * Created by the first addAppender and null before it.
     */
    AppenderList appenders;
    protected String name;

    public Logger(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public static Logger getRootLogger() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3205, new Class[0], Logger.class) ? (Logger)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3205, new Class[0], Logger.class) : LoggerProvider.getInstance();
    }

    public void log(Object message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3206, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3206, new Class[]{Object.class}, Void.TYPE);
        } else {
            this.logEvent(className, message);
        }

    }

    public synchronized void addAppender(Appender newAppender) {
        if (PatchProxy.isSupport(new Object[]{newAppender}, this, changeQuickRedirect, false, 3207, new Class[]{Appender.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newAppender}, this, changeQuickRedirect, false, 3207, new Class[]{Appender.class}, Void.TYPE);
        } else {
            if (this.appenders == null) {
                this.appenders = new AppenderList();
            }

            this.appenders.addAppender(newAppender);
        }

    }

    public void dispatch(LoggingEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3208, new Class[]{LoggingEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3208, new Class[]{LoggingEvent.class}, Void.TYPE);
        } else {
            // Holding this lock for the whole fan-out means events from all threads pass through
            // this logger's appenders one at a time.
            synchronized(this) {
                int writes = 0;
                if (this.appenders != null) {
                    writes += this.appenders.appendAll(event);
                }

            }
        }
    }

    public void logEvent(String fqnOfCategoryClass, Object message) {
        if (PatchProxy.isSupport(new Object[]{fqnOfCategoryClass, message}, this, changeQuickRedirect, false, 3210, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fqnOfCategoryClass, message}, this, changeQuickRedirect, false, 3210, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            // The constructor reads getName from this logger and stamps the event with the current
            // time.
            LoggingEvent event = new LoggingEvent(fqnOfCategoryClass, this, message);
            this.dispatch(event);
        }

    }
}
