/*
 * Adapts ActiveValueManager.compareTaskDescriptions to the raw Comparator interface through one
 * shared stateless instance, so callers can sort TaskDisplayItem lists without building a
 * comparator each time.
 */
package com.ss.android.smallgame.dialog.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.task.bean.TaskDisplayItem;

import java.util.Comparator;

public final class TaskBeanComparator implements Comparator {

    public static ChangeQuickRedirect patchRedirect;

    static final Comparator INSTANCE = new TaskBeanComparator();

    private TaskBeanComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, patchRedirect, false,
                20524, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, patchRedirect, false,
                    20524, new Class[]{Object.class, Object.class}, Integer.TYPE);
        }
        // Both arguments are cast to TaskDisplayItem, so sorting a list that holds any other type
        // throws ClassCastException.
        return ActiveValueManager.compareTaskDescriptions((TaskDisplayItem) o1, (TaskDisplayItem) o2);
    }
}
