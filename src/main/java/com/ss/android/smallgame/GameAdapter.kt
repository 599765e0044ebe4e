/*
 * Grid adapter for game cards. Each bind fills the name and description and themes the icon, card
 * background and overlay with the game's colour. Taps go through ItemClickListener to the listener
 * held by the base adapter. createContentView inflates game_card_view and createViewHolder wraps
 * it in GameViewHolder.
 */
package com.ss.android.smallgame

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.support.annotation.RequiresApi
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.common.smallgame.GameBean
import com.ss.android.smallgame.common.BaseItemAdapter

class GameAdapter(private val context: Context, private val spanCount: Int) : BaseItemAdapter<GameBean, GameViewHolder>(context, spanCount) {

    // Exposes the click listener held by the base adapter
    fun getItemListener(): BaseItemAdapter.OnItemClickListener<GameBean>? = itemClickListener

    @RequiresApi
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val gameBean = items[position]
        holder.nameView.text = gameBean.getmGameName()
        holder.descView.text = gameBean.getmDescription()
        // parseColor throws on a malformed colour string. When it does, all theming below is
        // skipped, but the row keeps its text and still gets its click listener.
        try {
            val color= Color.parseColor(gameBean.color)
            // With an empty icon URL the default image is tinted with the game colour. Otherwise
            // the filter is cleared first, since a reused holder may still carry an earlier row's
            // tint.
            if (gameBean.getmGameIcon() == ""){
                holder.image.setColorFilter(color)
            }else{
                holder.image.colorFilter = null
                holder.image.setImageURI(Uri.parse(gameBean.getmGameIcon()))
            }
            (holder.background as GradientDrawable).setColor(color)
            holder.overlayView.backgroundTintList = ColorStateList.valueOf(color)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A new listener is made on every bind, so it always carries the bean and position
        // currently shown.
        holder.itemView.setOnClickListener(ItemClickListener(this,gameBean, position))

    }

    override fun createContentView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.game_card_view, parent, false)
    }

    override fun createViewHolder(view: View): GameViewHolder {
        return GameViewHolder(view)
    }
}
