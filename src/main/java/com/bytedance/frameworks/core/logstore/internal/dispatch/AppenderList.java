/*
 * Holds the distinct appenders of one logger and passes each event to them in insertion order,
 * then returns a pooled LogEntry message to its pool. The Vector is created on the first add, so
 * appendAll on an empty list calls no appender and returns 0.
 */
package com.bytedance.frameworks.core.logstore.internal.dispatch;

import com.bytedance.frameworks.core.logstore.internal.appender.Appender;
import com.bytedance.frameworks.core.logstore.internal.entity.LogEntry;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

public class AppenderList {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Vector appenders;

    public AppenderList() {
    }

    public void addAppender(Appender newAppender) {
        if (PatchProxy.isSupport(new Object[]{newAppender}, this, changeQuickRedirect, false, 3217, new Class[]{Appender.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newAppender}, this, changeQuickRedirect, false, 3217, new Class[]{Appender.class}, Void.TYPE);
        } else {
            // Null appenders are ignored, and contains compares with equals, so adding the same
            // appender twice leaves a single entry.
            if (newAppender != null) {
                if (this.appenders == null) {
                    this.appenders = new Vector(1);
                }

                if (!this.appenders.contains(newAppender)) {
                    this.appenders.addElement(newAppender);
                }
            }

        }
    }

    public int appendAll(LoggingEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3218, new Class[]{LoggingEvent.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3218, new Class[]{LoggingEvent.class}, Integer.TYPE);
        } else {
            int i = 0;
            if (this.appenders != null) {
                // The size is read once. The value returned equals the number of appenders called,
                // for example 2 when two are registered.
                int count = this.appenders.size();

                for(i = 0; i < count; ++i) {
                    Appender appender = (Appender)this.appenders.elementAt(i);
                    appender.doAppend(event);
                }
            }

            // pooled entries go back to the pool once every appender has seen them
            if (event.getMessage() instanceof LogEntry) {
                LogEntry entry = (LogEntry)event.getMessage();
                entry.recycle();
            }

            return i;
        }
    }
}
