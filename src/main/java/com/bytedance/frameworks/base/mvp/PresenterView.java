package com.bytedance.frameworks.base.mvp;

/**
 * Marker for the view side of a presenter: activities, fragments and the view interfaces the
 * presenters talk to.
 */
public interface PresenterView {
}
