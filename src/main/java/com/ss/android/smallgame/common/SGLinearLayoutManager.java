/*
 * LinearLayoutManager that lays out children as usual but swallows any Exception from that layout
 * pass instead of letting it reach RecyclerView.
 */
package com.ss.android.smallgame.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 布局子 view 时吞掉抛出的异常。
 */
public class SGLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect redirect;

    public SGLinearLayoutManager(Context context) {
        super(context);
    }

    public SGLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SGLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, redirect, false, 20312, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, redirect, false, 20312, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
        } else {
            try {
                // Exceptions are discarded with no log, so failures in this pass leave no trace.
                // Only Exception subclasses are caught; Errors still escape.
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignore) {
            }
        }
    }
}
