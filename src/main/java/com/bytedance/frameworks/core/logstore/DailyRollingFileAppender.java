package com.bytedance.frameworks.core.logstore;

import com.bytedance.frameworks.core.logstore.internal.PatternLayout;
import com.bytedance.frameworks.core.logstore.internal.appender.FileAppender;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.bytedance.frameworks.core.logstore.internal.filter.LogFilter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A file appender that starts a new file whenever the period given by its date pattern changes
 * ("yyyy-MM-dd-HH-mm" rolls every minute). The finished file is renamed to
 * "<file>.<period>"; at most maxBackupIndex such backups are kept, and each one deleted beyond
 * that is reported to the RollingFileListener.
 */
public class DailyRollingFileAppender extends FileAppender {
    private final SimpleDateFormat periodFormat;
    private final String baseFileName;
    private String currentPeriod;
    private int maxBackupIndex = 1;
    private LogWriter writer;
    private RollingFileListener rollingFileListener;

    public DailyRollingFileAppender(PatternLayout layout, String fileName, String datePattern) throws IOException {
        super(layout, fileName, true);
        this.baseFileName = fileName;
        this.periodFormat = new SimpleDateFormat(datePattern, Locale.US);
        File file = new File(fileName);
        Date start = file.exists() && file.length() > 0 ? new Date(file.lastModified()) : new Date();
        this.currentPeriod = periodFormat.format(start);
    }

    public void setWriter(LogWriter writer) {
        this.writer = writer;
    }

    public void setMaxBackupIndex(int maxBackupIndex) {
        this.maxBackupIndex = maxBackupIndex;
    }

    public int getMaxBackupIndex() {
        return maxBackupIndex;
    }

    public void setFilter(LogFilter filter) {
        if (filter != null) {
            addFilter(filter);
        }
    }

    public void setRollingFileListener(RollingFileListener listener) {
        this.rollingFileListener = listener;
    }

    @Override
    public synchronized void writeEvent(LoggingEvent event) {
        String period = periodFormat.format(new Date(event.timeStamp > 0 ? event.timeStamp : System.currentTimeMillis()));
        if (!period.equals(currentPeriod)) {
            rollOver(currentPeriod);
            currentPeriod = period;
        }
        super.writeEvent(event);
        if (writer != null) {
            writer.write(formatter.format(event));
        }
    }

    private void rollOver(String finishedPeriod) {
        flush();
        File file = new File(baseFileName);
        if (file.exists() && file.length() > 0) {
            File target = new File(baseFileName + "." + finishedPeriod);
            if (target.exists()) {
                target.delete();
            }
            file.renameTo(target);
        }
        deleteOldBackups();
    }

    private void deleteOldBackups() {
        File file = new File(baseFileName);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        String prefix = file.getName() + ".";
        List<String> backups = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            if (name.startsWith(prefix) && !name.endsWith("_buffer.cache")) {
                backups.add(name);
            }
        }
        // Backup names end with the period, so name order is time order.
        Collections.sort(backups);
        int excess = backups.size() - Math.max(0, maxBackupIndex);
        for (int i = 0; i < excess; i++) {
            File old = new File(dir, backups.get(i));
            long size = old.length();
            if (old.delete() && rollingFileListener != null) {
                rollingFileListener.onFileRolled(old.getAbsolutePath(), String.valueOf(size));
            }
        }
    }
}
