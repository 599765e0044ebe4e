/*
 * Provides the progress header shown while the chat list refreshes. Every constructor inflates the
 * same progress layout into this FrameLayout and caches its container view. Afterwards show, hide
 * and refreshTheme act only on that container, so init must run before any of them. Each method
 * first asks PatchProxy whether a patch stands in for it; if one does, the call is dispatched
 * there and the method's own body is skipped.
 */
package com.ss.android.im.chat.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;

/**
 * 正在刷新的头部
 */
public class LoadingHeader extends FrameLayout {
    /**
     * Shared by every PatchProxy check in this class; a method runs its own body only when
     * PatchProxy reports no patch for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Container of the inflated layout; show and hide change only its visibility, not the header's
     * own.
     */
    View container;

    public LoadingHeader(Context context) {
        super(context);
        init();
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16966, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16966, new Class[0], Void.TYPE);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_progress_layout, this);
            // Full parent width, with the height wrapping the inflated progress layout.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container = findViewById(R.id.container);
        }
    }

    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16967, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16967, new Class[0], Void.TYPE);
        } else {
            // Reads the color resource at call time, so calling this again after a theme switch
            // picks up the current value.
            container.setBackgroundColor(getResources().getColor(R.color.ssxinmian4));
        }
    }

    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16968, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16968, new Class[0], Void.TYPE);
        } else {
            container.setVisibility(GONE);
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE);
        } else {
            container.setVisibility(VISIBLE);
        }
    }
}
