/*
 * Records one logging call: the source class name, the logger and its name, the message, a
 * timestamp, an optional int, and text and a thread name that are filled in lazily. The four
 * constructors differ in whether the time is supplied, whether extraInt is set and whether a
 * thread name is given. Only the last constructor accepts a null logger. getRenderedMessage and
 * getThreadName compute their values on the first call and cache them.
 */
package com.bytedance.frameworks.core.logstore.internal.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LoggingEvent implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Java serialization skips transient fields, so a deserialized event has no logger, message or
     * class name. Only a renderedMessage computed beforehand carries the text across.
     */
    public final transient String fqnOfCategoryClass;
    private transient Logger logger;
    public final String loggerName;
    private transient Object message;
    private String renderedMessage;
    private String threadName;
    public final long timeStamp;
    /**
     * Is -1 unless the constructor that takes an int supplies it.
     */
    private final int extraInt;
    /**
     * Set once when the class loads and shared by all events.
     */
    private static long startTime = System.currentTimeMillis();
    static final long serialVersionUID = -868428216207166145L;

    public LoggingEvent(String fqnOfCategoryClass, Logger logger, Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        // This constructor calls getName directly, so it needs a non-null logger.
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = System.currentTimeMillis();
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger logger, Object message, int extraInt) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = extraInt;
        this.timeStamp = System.currentTimeMillis();
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger logger, long timeStamp, Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger logger, long timeStamp, Object message, String threadName) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        if (logger != null) {
            this.loggerName = logger.getName();
        } else {
            this.loggerName = null;
        }

        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
        this.threadName = threadName;
    }

    public Object getMessage() {
        return this.message != null ? this.message : null;
    }

    public String getRenderedMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], String.class);
        } else {
            // A String is used as is; any other object is rendered once with toString and kept, so
            // later changes to that object do not alter the text. A null message yields null.
            if (this.renderedMessage == null && this.message != null) {
                if (this.message instanceof String) {
                    this.renderedMessage = (String)this.message;
                } else {
                    this.renderedMessage = this.message.toString();
                }
            }

            return this.renderedMessage;
        }
    }

    public static long getStartTime() {
        return startTime;
    }

    public int getExtraInt() {
        return this.extraInt;
    }

    public String getThreadName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], String.class);
        } else {
            // Without a name from the constructor, the name comes from whichever thread first
            // calls this method, which may not be the thread that logged.
            if (this.threadName == null) {
                this.threadName = Thread.currentThread().getName();
            }

            return this.threadName;
        }
    }
}
