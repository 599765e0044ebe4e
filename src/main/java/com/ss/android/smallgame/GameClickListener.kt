/*
 * Item listener that SGFakeActivity sets on the grid adapter. Tapping a game card opens the game's
 * URL through UrlUtils; it does not download or launch the game directly.
 */
package com.ss.android.smallgame

import com.ss.android.common.smallgame.GameBean
import com.ss.android.newmedia.util.UrlUtils
import com.ss.android.smallgame.common.BaseItemAdapter

class GameClickListener constructor(private val activity:SGFakeActivity) : BaseItemAdapter.OnItemClickListener<GameBean> {
    override fun onItemClick(bean: GameBean, position: Int) {
        // 点游戏
        UrlUtils.openUrl(activity, bean.getmUrl())

    }
}
