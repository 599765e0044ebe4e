/*
 * Callback through which a selected game bean is passed to a listener.
 */
package com.ss.android.smallgame.main.callback;

import com.ss.android.common.smallgame.BaseGameBean;

public interface GameCallback {

    public void onGameSelected(BaseGameBean gamebean);
}
