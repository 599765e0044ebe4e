/*
 * Accepts only regular files whose name starts with "log_" and fully matches the pattern given at
 * construction, so that File.listFiles can pick out log files.
 */
package com.ss.android.common.applog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 日志文件过滤器
 */
public final class LogFileFilter implements FileFilter {
    public static ChangeQuickRedirect redirect;
    /**
     * 规则
     */
    final Pattern pattern;

    LogFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    /**
     * 判断这个file是否应该被接受
     */
    @Override
    public boolean accept(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, redirect, false, 14456, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, this, redirect, false, 14456, new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        String name = file != null ? file.getName() : null;
        // A null file, a directory, or a name without the "log_" prefix is rejected before the
        // pattern is tried, so the pattern alone cannot admit other names.
        if (name == null || !name.startsWith("log_") || !file.isFile()) {
            return false;
        }
        // matches() needs the whole name to match, not just part of it.
        return this.pattern.matcher(name).matches();
    }
}
