/*
 * Local broadcast receiver that SGFakeActivity registers for js_call_start_game. It parses a
 * GameBean from the ext_param JSON extra. When GameVersionStore reports a changed version for that
 * game, it shows a loading toast and starts a download; otherwise it launches the game
 * immediately. A finished download reaches DownloadListener, which then does the launch.
 */
package com.ss.android.smallgame

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bytedance.article.adapter.GsonManager
import com.ss.android.common.smallgame.GameBean
import com.ss.android.common.smallgame.GameVersionStore
import com.ss.android.common.smallgame.network.GameDownloadManager
import com.ss.android.common.util.ToastUtils
import com.ss.android.smallgame.utils.GameHelper

class GameLaunchReceiver constructor(private val activity:SGFakeActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "js_call_start_game" -> {
                // get the data
                val jsonStr = intent.getStringExtra("ext_param")
                val gameBean = GsonManager.getInstance().fromJson(jsonStr, GameBean::class.java)
                val versionStore = GameVersionStore.getInstance()
                // The !! throws if parsing produced no bean. The version is compared as a string.
                if (versionStore.isVersionChanged(gameBean!!.getmGameID(), gameBean.getmVersion().toString())){
                    //如果version 没有变化，就不用更新了
                    ToastUtils.showToast(context, "游戏加载中...")
                    GameDownloadManager.getInstance().startDownload(5, gameBean, "game_center")
                }else{
                    // Launches with whatever SDK info the activity holds at this moment, which may
                    // still be null.
                    GameHelper.launchGame(activity, gameBean, true, activity.getSdkBean(), GameHelper.EnterFrom.game_center)
                }
            }
            else -> {
            }
        }
    }
}
