/*
 * View contract through which a presenter hands a CheckInBean to its screen for display.
 */
package com.ss.android.smallgame.main.view;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.smallgame.dialog.checkin.CheckInBean;

public interface CheckInView extends PresenterView {
    void bindCheckIn(CheckInBean checkInBean);
}
