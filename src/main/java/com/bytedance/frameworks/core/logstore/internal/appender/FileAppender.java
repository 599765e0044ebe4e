/*
 * Writes formatted log events to a file through a LogBuffer that also uses a cache file beside the
 * target. The constructor opens the target at once, and append formats each event with the
 * PatternLayout given there before writing the text to the buffer. open records the file name,
 * mode and size so that reopen can repeat it, and flushes any previous buffer before replacing it.
 * close flushes and clears the file name, so a later reopen does nothing.
 */
package com.bytedance.frameworks.core.logstore.internal.appender;

import com.bytedance.frameworks.core.logstore.internal.PatternLayout;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.bytedance.frameworks.core.logstore.internal.store.LogBuffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class FileAppender extends AbstractAppender {
    public static ChangeQuickRedirect changeQuickRedirect3;
    /**
     * appendMode and bufferSize hold the values last passed to open, so reopen can reuse them.
     */
    protected boolean appendMode = true;
    private LogBuffer buffer;
    /**
     * Null before the first open and again after close.
     */
    protected String fileName = null;
    protected int bufferSize = 8192;

    public FileAppender(PatternLayout layout, String filename, boolean fileAppend) throws IOException {
        this.formatter = layout;
        this.open(filename, fileAppend, this.bufferSize);
    }

    public void reopen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, 3173, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, 3173, new Class[0], Void.TYPE);
        } else if (this.fileName != null) {
            this.open(this.fileName, this.appendMode, this.bufferSize);
        }

    }

    public void flush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, 3174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, 3174, new Class[0], Void.TYPE);
        } else if (this.buffer != null) {
            this.buffer.flush();
        }

    }

    @Override
    public void append(LoggingEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect3, false, 3175, new Class[]{LoggingEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect3, false, 3175, new Class[]{LoggingEvent.class}, Void.TYPE);
        } else {
            this.writeEvent(event);
        }

    }

    public void writeEvent(LoggingEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect3, false, 3176, new Class[]{LoggingEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect3, false, 3176, new Class[]{LoggingEvent.class}, Void.TYPE);
        } else {
            this.buffer.write(this.formatter.format(event));
        }

    }

    public synchronized void open(String filename, boolean fileAppend, int bufferSize) {
        if (PatchProxy.isSupport(new Object[]{filename, new Byte((byte)(fileAppend ? 1 : 0)), new Integer(bufferSize)}, this, changeQuickRedirect3, false, 3177, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filename, new Byte((byte)(fileAppend ? 1 : 0)), new Integer(bufferSize)}, this, changeQuickRedirect3, false, 3177, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.fileName = filename;
            this.appendMode = fileAppend;
            this.bufferSize = bufferSize;
            File destFile = new File(filename);
            // The cache file is placed next to the target. For "/data/logs/app.log" it is
            // "/data/logs/app.log_buffer.cache". For a bare "app.log", getParent is null, so the
            // cache resolves to "app.log_buffer.cache" in the working directory.
            String mapFileName = destFile.getName() + "_buffer.cache";
            File mapFile = new File(destFile.getParent(), mapFileName);
            // Flushing the old buffer first keeps its pending text from being lost when the field
            // is overwritten.
            if (this.buffer != null) {
                this.buffer.flush();
            }

            this.buffer = new LogBuffer(mapFile.getAbsolutePath(), 256, destFile.getAbsolutePath(), false);
        }
    }

    @Override
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, 3178, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, 3178, new Class[0], Void.TYPE);
        } else {
            // The buffer is flushed before the name is dropped, so text already written reaches
            // the file.
            if (this.buffer != null) {
                this.buffer.flush();
            }

            this.fileName = null;
        }

    }
}
