package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.PresenterView;

/**
 * Video capture related View
 */
public interface IVideoCaptureView extends PresenterView {
}
