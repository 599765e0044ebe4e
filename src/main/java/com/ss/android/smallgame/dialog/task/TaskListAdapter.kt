/*
 * Binds active-value task rows from ActiveValueBean items and wires taps on claimable rows into
 * the claim flow. Each bind makes a fresh rounded drawable, sets the count text and font, then
 * picks one of three looks from isHasGet and isCanGet. Only rows that can be claimed and are not
 * yet claimed get a TaskClickListener, which hands the same drawable on to the claim request and
 * its callback. listener is the hook through which a successful claim is reported.
 */
package com.ss.android.smallgame.dialog.task

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import com.bytedance.common.utility.UIUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.ui.view.RoundedBackgroundDrawable
import com.ss.android.smallgame.R
import com.ss.android.smallgame.dialog.checkin.BaseListAdapter
import com.ss.android.task.bean.ActiveValueBean
import com.ss.android.widget.SquareImageView
import com.ss.android.widget.StrokeTextView
import com.tt.miniapp.chooser.view.SquareFrameLayout

class TaskListAdapter(items: MutableList<ActiveValueBean>  = mutableListOf(), layoutResId: Int =  R.layout.sg_item_active_value) :  BaseListAdapter<ActiveValueBean>(items,layoutResId){

    /**
     * Called by TaskClaimCallback.handleSuccess with the claimed bean. When it is null, a
     * successful claim only restyles the row.
     */
    var listener: BaseListAdapter.Consumer<ActiveValueBean>? = null

    override fun bindItem(item: ActiveValueBean, view: View, position: Int) {
        if (!(PatchProxy.isSupport(arrayOf<Any>(item, view, position), this, changeRedirect, false, 20547, arrayOf<Class<*>>(ActiveValueBean::class.java, View::class.java, Integer.TYPE), Void.TYPE))) {
            // The radius is 10 dp converted to pixels for this view's context. Because a new
            // drawable is made on every bind, tinting one row's drawable never changes another
            // row's.
            val background =  RoundedBackgroundDrawable(UIUtils2.dip2Px(view.context, 10.0f))
            background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
            var card = view.findViewById<FrameLayout>(R.id.root)!!
            card.setBackground(background)
            view.findViewById<StrokeTextView>(R.id.tv_count)!!.setText(item.itemNum.toString())
            view.findViewById<StrokeTextView>(R.id.tv_count)!!.setTypeface(Typeface.createFromAsset(view.context.assets, "fonts/DINAlternateBold.ttf"))
            // isHasGet is checked first, so an item with both flags set shows as claimed. For
            // example, isHasGet true and isCanGet true gives the grey card, no container
            // background and the got icon.
            if (item.isHasGet) {
                background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
                card = view.findViewById<FrameLayout>(R.id.root)!!
                card.setBackground(background)
                view.findViewById<SquareFrameLayout>(R.id.reward_container)!!.setBackgroundResource(0)
                view.findViewById<SquareImageView>(R.id.iv_reward)!!.setImageResource(R.drawable.sg_ic_reward_got)
                view.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FF9D9D9D"))
            } else if (item.isCanGet) {
                background.setColorFilter(Color.parseColor("#FFFF4A6D"), PorterDuff.Mode.SRC_IN)
                card = view.findViewById<FrameLayout>(R.id.root)!!
                card.setBackground(background)
                view.findViewById<SquareFrameLayout>(R.id.reward_container)!!.setBackgroundResource(R.drawable.sg_bg_reward_can_get)
                view.findViewById<SquareImageView>(R.id.iv_reward)!!.setImageResource(R.drawable.sg_ic_reward);
                view.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FFFFA900"))
            } else {
                background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
                card = view.findViewById<FrameLayout>(R.id.root)!!
                card.setBackground(background)
                view.findViewById<SquareFrameLayout>(R.id.reward_container)!!.setBackgroundResource(0)
                view.findViewById<SquareImageView>(R.id.iv_reward)!!.setImageResource(R.drawable.sg_ic_reward);
                view.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FFFFA900"))
            }
            // This test matches exactly the rows that took the isCanGet branch above, so only red
            // can-get rows are tappable.
            if (item.isCanGet && !item.isHasGet) {
                view.setOnClickListener(TaskClickListener(this, view, item, background))
                return
            }
            // Cleared so that a view bound earlier to a claimable item does not keep its old
            // listener.
            view.setOnClickListener(null)
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any>(item, view, position), this, changeRedirect, false, 20547, arrayOf<Class<*>>(ActiveValueBean::class.java, View::class.java, Integer.TYPE), Void.TYPE)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
