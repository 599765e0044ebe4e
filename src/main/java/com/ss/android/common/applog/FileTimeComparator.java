/*
 * Orders File objects by last-modified time, oldest first, so sorting files with it puts the least
 * recently modified one at the front. compare casts its raw arguments to File and passes them to
 * compareByModifiedTime.
 */
package com.ss.android.common.applog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator {
    public static ChangeQuickRedirect redirect;

    FileTimeComparator() {
    }

    /**
     * 根据文件修改时间进行比较
     */
    public int compareByModifiedTime(File object1, File object2) {
        // When PatchProxy reports a replacement for this method on redirect, the result comes from
        // accessDispatch and the comparison below is skipped.
        if (PatchProxy.isSupport(new Object[]{object1, object2}, this, redirect, false, 14457, new Class[]{File.class, File.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{object1, object2}, this, redirect, false, 14457, new Class[]{File.class, File.class}, Integer.TYPE)).intValue();
        }
        // Example: times 100 and 200 give -1, 200 and 100 give 1, and equal times leave i at 0.
        // File.lastModified returns 0 for a missing file, so missing files sort first.
        int i = 0;
        long lastModified1 = object1.lastModified();
        long lastModified2 = object2.lastModified();
        if (lastModified1 < lastModified2) {
            return -1;
        }
        if (lastModified1 != lastModified2) {
            i = 1;
        }
        return i;
    }

    @Override 
    public int compare(Object object1, Object object2) {
        // A non-File argument throws ClassCastException here.
        return compareByModifiedTime((File) object1, (File) object2);
    }
}
