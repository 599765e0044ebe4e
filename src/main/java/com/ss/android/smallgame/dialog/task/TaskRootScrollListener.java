/*
 * Keeps a TaskRoot's intercept flag in step with its RecyclerView's scroll position. After each
 * scroll, the flag is true only while the list cannot scroll any further up, that is, while it
 * sits at its top.
 */
package com.ss.android.smallgame.dialog.task;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskRootScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect patchRedirect;

    final TaskRoot taskRoot;

    TaskRootScrollListener(TaskRoot root) {
        this.taskRoot = root;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this,
                patchRedirect, false, 20626, new Class[]{RecyclerView.class, int.class, int.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this,
                    patchRedirect, false, 20626, new Class[]{RecyclerView.class, int.class, int.class},
                    Void.TYPE);
            return;
        }
        // canScrollVertically(-1) asks whether the list can scroll toward its top; at offset 0 it
        // returns false, so intercept becomes true.
        taskRoot.intercept = !recyclerView.canScrollVertically(-1);
    }


}
