/*
 * Contract for panels the manager switches between: sizing, show and hide reactions, selection and
 * visibility queries.
 */
package com.ss.android.article.base.utils.keyboard;

public interface PanelView {
    void setHeight(final int height);

    void reactOnShow(final int height);

    void reactOnHide();

    boolean isSelected();

    void setWrapperManager(PanelViewManager wrapperManager);

    int getVisibility();
}
