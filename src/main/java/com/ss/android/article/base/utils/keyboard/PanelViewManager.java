/*
 * Tracks which of several PanelViews is current and which one was current before it, and tells a
 * single StateListener about each switch. The Builder gathers views in order and hands its list to
 * the constructor, which makes the first view current and gives every view a back-reference to
 * this manager. select swaps the current view and, unless asked to retain state, remembers the old
 * one as previous. EmojiKeyboardWrapper and ToggleListener read both views after each switch.
 */
package com.ss.android.article.base.utils.keyboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PanelViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null only when the manager was built with no views; wrapper code calls methods on it
     * directly, so at least one view is required.
     */
    private PanelView currentView;
    /**
     * Stays null until the first select with retainState false.
     */
    private PanelView previousView;
    private List<PanelView> views;
    private StateListener listener;

    private PanelViewManager(List<PanelView> views) {
        this.views = views;
        initViews();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12184, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12184, new Class[0], Void.TYPE);
            return;
        }
        // With an empty list there is no current view, though every view that is present still
        // gets its manager reference.
        if (views.size() > 0) {
            currentView = views.get(0);
        }
        for (PanelView view : views) {
            view.setWrapperManager(this);
        }
    }

    public void select(PanelView view, boolean retainState) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(retainState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12185, new Class[]{PanelView.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(retainState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12185, new Class[]{PanelView.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Example: current A, then select(B, false) makes A previous and B current; a following
        // select(C, true) keeps A as previous and makes C current.
        if (currentView != null && !retainState) {
            previousView = currentView;
        }
        currentView = view;
        if (listener != null) {
            // The listener receives retainState, which ToggleListener reads as its selected flag.
            listener.onStateChanged(retainState);
        }
    }

    public PanelView getCurrentView() {
        return currentView;
    }

    public PanelView getPreviousView() {
        return previousView;
    }

    /**
     * Views become current in the order added only for the first one; the rest wait for select.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<PanelView> views = new ArrayList<>();

        public Builder addView(PanelView panelView) {
            if (PatchProxy.isSupport(new Object[]{panelView}, this, changeQuickRedirect, false, 12186, new Class[]{PanelView.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{panelView}, this, changeQuickRedirect, false, 12186, new Class[]{PanelView.class}, Builder.class);
            }
            views.add(panelView);
            return this;
        }

        public PanelViewManager build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12187, new Class[0], PanelViewManager.class)) {
                return (PanelViewManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12187, new Class[0], PanelViewManager.class);
            }
            return new PanelViewManager(views);
        }
    }

    public interface StateListener {
        void onStateChanged(boolean retainState);
    }
}
