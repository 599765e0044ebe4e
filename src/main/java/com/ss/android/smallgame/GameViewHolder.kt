/*
 * Holder for one game card, adding name and description text views to ItemViewHolder.
 */
package com.ss.android.smallgame

import android.view.View
import android.widget.TextView
import com.ss.android.smallgame.common.ItemViewHolder

class GameViewHolder(item: View) : ItemViewHolder(item) {
    val nameView = itemView.findViewById<View>(R.id.tv_game_name) as TextView
    val descView = itemView.findViewById<View>(R.id.tv_game_desc) as TextView
}
