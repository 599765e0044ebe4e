/*
 * MVP view contract through which a presenter pushes a HistoryBean to be bound.
 */
package com.ss.android.smallgame.main.view;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.smallgame.main.history.HistoryBean;

public interface SmallGameMainView extends PresenterView {

	void bindData(HistoryBean data);
}
