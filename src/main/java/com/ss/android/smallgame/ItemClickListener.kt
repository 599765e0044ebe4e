/*
 * Per-card click handler: it forwards the bound game and position to the adapter's item listener,
 * if one is set.
 */
package com.ss.android.smallgame

import android.view.View
import com.ss.android.common.smallgame.GameBean

class ItemClickListener constructor(private val adapter: GameAdapter, private val game:GameBean, private val position:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.getItemListener()?.onItemClick(game, position)
    }
}
