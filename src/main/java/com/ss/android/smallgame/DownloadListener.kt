/*
 * Download callback that SGFakeActivity registers with GameDownloadManager. Only success does
 * anything: it launches the downloaded game as entered from the game center. Start, progress,
 * failure and cancel are ignored.
 */
package com.ss.android.smallgame

import com.bytedance.common.utility.Logger
import com.ss.android.common.smallgame.GameBean
import com.ss.android.common.smallgame.network.GameDownloadManager.DownloadCallback
import com.ss.android.smallgame.utils.GameHelper

class DownloadListener constructor(private val activity:SGFakeActivity) : DownloadCallback {
    override fun onStartDownload(type: Int, id: Int) {

    }

    override fun onDownLoadProgress(type: Int, id: Int, progress: Int) {

    }

    override fun onDownLoadSuccess(type: Int, id: Int, gameBean: GameBean?) {
        Logger.log("SGFakeActivity", "download success")
        // getSdkBean() stays null until MainInfoCallback has stored the fetched SDK info.
        GameHelper.launchGame(activity, gameBean, true, activity.getSdkBean(), GameHelper.EnterFrom.game_center)
    }

    override fun onDownLoadFailed(type: Int, id: Int) {

    }

    override fun onDownLoadCancel(type: Int, id: Int) {

    }
}
