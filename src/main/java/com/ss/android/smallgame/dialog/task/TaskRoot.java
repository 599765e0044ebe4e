/*
 * LinearLayout that keeps an intercept flag and a reference to a RecyclerView; setRlv stores the
 * list and attaches a TaskRootScrollListener built with this root, and setIntercept updates the
 * flag.
 */
package com.ss.android.smallgame.dialog.task;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskRoot extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and false by default; in this class only setIntercept writes it.
     */
    boolean intercept = false;
    private RecyclerView recyclerView;

    public TaskRoot(Context context) {
        super(context);
    }

    public TaskRoot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskRoot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskRoot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRlv(RecyclerView rlv) {
        if (PatchProxy.isSupport(new Object[]{rlv},
                this, changeQuickRedirect, false, 20625, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rlv},
                    this, changeQuickRedirect, false, 20625, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        this.recyclerView = rlv;
        // Each call adds another listener, and a listener added to an earlier list stays on that
        // list.
        recyclerView.addOnScrollListener(new TaskRootScrollListener(this));

    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
