/*
 * Declares no members; it only binds Presenter to a view type V.
 */
package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;

public interface ICapturePresenter<V extends PresenterView> extends Presenter<V> {

}
