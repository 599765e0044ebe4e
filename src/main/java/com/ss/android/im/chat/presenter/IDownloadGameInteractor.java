/*
 * Contract for starting a download of the given game.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.common.smallgame.GameBean;

public interface IDownloadGameInteractor {
    void downloadGame(GameBean gameBean);
}
