/*
 * A raw Comparator that sorts PackageInfo objects by firstInstallTime, newest first, with the
 * comparison itself open to a PatchProxy redirector.
 */
package com.bytedance.common.antifraud.functionlality;

import android.content.pm.PackageInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

/**
 * Orders packages by first install time, newest first.
 */
public class InstallTimeComparator implements Comparator {
    public static ChangeQuickRedirect redirector;
    final InstalledAppsCollector collector;

    InstallTimeComparator(InstalledAppsCollector collector) {
        this.collector = collector;
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        // Both arguments are cast, so anything other than PackageInfo fails with
        // ClassCastException.
        return compareInstallTime((PackageInfo) first, (PackageInfo) second);
    }

    public int compareInstallTime(PackageInfo info1, PackageInfo info2) {
        // Negating both times reverses natural order: times 200 and 100 compare as -200 against
        // -100, giving a negative result, so 200 sorts first.
        return PatchProxy.isSupport(new Object[]{info1, info2}, this, redirector, false, 755, new Class[]{PackageInfo.class, PackageInfo.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{info1, info2}, this, redirector, false, 755, new Class[]{PackageInfo.class, PackageInfo.class}, Integer.TYPE)).intValue() : Long.valueOf(-info1.firstInstallTime).compareTo(Long.valueOf(-info2.firstInstallTime));
    }
}
