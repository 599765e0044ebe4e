package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the StatusView of a StatusLayout around its content view: the view is placed in the
 * content's parent (the StatusLayout), over the content, or else in the given root.
 */
public class StatusViewBuilder {
    private final View root;
    private View contentView;
    private int statusType = StatusConstants.DEFAULT.value;
    private ViewGroup container;

    private StatusViewBuilder(View root) {
        this.root = root;
    }

    public static StatusViewBuilder create(View root) {
        return new StatusViewBuilder(root);
    }

    public StatusViewBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public StatusViewBuilder setStatusType(int statusType) {
        this.statusType = statusType;
        return this;
    }

    /**
     * Picks the container the status view goes into.
     */
    public StatusViewBuilder prepare() {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            container = (ViewGroup) contentView.getParent();
        } else if (root instanceof ViewGroup) {
            container = (ViewGroup) root;
        }
        return this;
    }

    public StatusView build() {
        View anchor = contentView != null ? contentView : root;
        StatusView statusView = new StatusView(anchor.getContext(), statusType);
        statusView.setContentView(contentView);
        if (container != null) {
            container.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return statusView;
    }
}
