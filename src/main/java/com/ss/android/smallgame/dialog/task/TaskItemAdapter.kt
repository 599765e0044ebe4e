/*
 * Binds task items into list rows and drives the claim flow. bindItem fills the title and
 * description, picks padding and backgrounds from the row's place in the list, sets the button
 * from the status, and attaches an ItemTouchListener. A short tap reaches showRewardAnimation. It
 * plays the reward animation for claimable items and, 700 ms later, passes the item to
 * clickListener through ClickCallbackRunnable.
 */
package com.ss.android.smallgame.dialog.task

import android.graphics.Color
import android.support.v4.widget.Space
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.ss.android.smallgame.dialog.checkin.BaseListAdapter
import com.ss.android.task.bean.TaskDisplayItem

class TaskItemAdapter(items: MutableList<TaskDisplayItem> = ArrayList(), layoutResId: Int = R.layout.sg_item_task) : BaseListAdapter<TaskDisplayItem>(items, layoutResId) {
    /**
     * Optional; when null, the delayed callback after a tap does nothing. Because it is read when
     * the callback runs, setting it later still covers taps already pending.
     */
    var clickListener: BaseListAdapter.Consumer<TaskDisplayItem>? = null

    override fun bindItem(item: TaskDisplayItem, view: View, position: Int) {
        // When PatchProxy.isSupport accepts the call, the dispatched version runs and the rest of
        // the body is skipped; each method here starts with the same check under its own number.
        if (PatchProxy.isSupport(arrayOf(item, view, position), this, changeQuickRedirect, false, 20552, arrayOf(TaskDisplayItem::class.java, View::class.java, Int::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(item, view, position), this, changeQuickRedirect, false, 20552, arrayOf(TaskDisplayItem::class.java, View::class.java, Int::class.java), Void.TYPE)
            return
        }

        val titleView = view.findViewById<TextView>(R.id.tv_title)!!
        titleView.text = item.title

        val descView = view.findViewById<TextView>(R.id.tv)!!
        descView.text = item.desc

        val padding4 = UIUtils2.dip2Px(view.context, 4f).toInt()
        val padding6 = UIUtils2.dip2Px(view.context, 6f).toInt()
        // Cases are tried in order: lone row, first, last, then middle. With 3 items, positions 0,
        // 1 and 2 get the top, middle and bottom looks. With 1 item the single look wins, even
        // though position 0 would also match the first case.
        if (itemCount == 1) { //只有一个item的情况
            view.setPadding(padding4, padding4, padding4, padding4)
            view.setBackgroundResource(R.drawable.sg_bg_task_item_single)
            (view.findViewById<LinearLayout>(R.id.layout_content)!!).setBackgroundResource(R.drawable.sg_bg_task_content_single)
            (view.findViewById<View>(R.id.line)!!).setVisibility(View.INVISIBLE)
            (view.findViewById<Space>(R.id.space_head)!!).setVisibility(View.VISIBLE)
            (view.findViewById<Space>(R.id.space_foot)!!).setVisibility(View.VISIBLE)
        } else if (position == 0) { //第一个
            // The first row drops its bottom padding and the last row its top padding; only the
            // last row gets the larger 6 dp bottom padding.
            view.setPadding(padding4, padding4, padding4, 0)
            view.setBackgroundResource(R.drawable.sg_bg_task_item_top)
            (view.findViewById<LinearLayout>(R.id.layout_content)!!).setBackgroundResource(R.drawable.sg_bg_task_content_top)
            (view.findViewById<View>(R.id.line)!!).setVisibility(View.VISIBLE)
            (view.findViewById<Space>(R.id.space_head)!!).setVisibility(View.VISIBLE)
            (view.findViewById<Space>(R.id.space_foot)!!).setVisibility(View.GONE)
        } else if (position == itemCount - 1) { //最后一个
            view.setPadding(padding4, 0, padding4, padding6)
            view.setBackgroundResource(R.drawable.sg_bg_task_item_bottom)
            (view.findViewById<LinearLayout>(R.id.layout_content)!!).setBackgroundResource(R.drawable.sg_bg_task_content_bottom)
            (view.findViewById<View>(R.id.line)!!).setVisibility(View.INVISIBLE)
            (view.findViewById<Space>(R.id.space_head)!!).setVisibility(View.GONE)
            (view.findViewById<Space>(R.id.space_foot)!!).setVisibility(View.VISIBLE)
        } else {
            view.setPadding(padding4, 0, padding4, 0)
            view.setBackgroundResource(R.drawable.sg_bg_task_item_middle)
            (view.findViewById<LinearLayout>(R.id.layout_content)!!).setBackgroundColor(Color.WHITE)
            (view.findViewById<View>(R.id.line)!!).setVisibility(View.VISIBLE)
            (view.findViewById<Space>(R.id.space_head)!!).setVisibility(View.GONE)
            (view.findViewById<Space>(R.id.space_foot)!!).setVisibility(View.GONE)
        }

        //根据status变的
        if (item.status == 0) {//去完成
            (view.findViewById<Button>(R.id.button)!!).setText(view.context.getString(R.string.sg_task_go_complete))
            (view.findViewById<Button>(R.id.button)!!).setBackgroundResource(R.drawable.sg_bg_button_todo)
        } else if (item.status == 1) {//领取
            (view.findViewById<Button>(R.id.button)!!).setText(view.context.getString(R.string.sg_task_claim))
            (view.findViewById<Button>(R.id.button)!!).setBackgroundResource(R.drawable.sg_bg_button_claim)
        } else {//已完成
            (view.findViewById<Button>(R.id.button)!!).setText(view.context.getString(R.string.sg_task_done))
            (view.findViewById<Button>(R.id.button)!!).setBackgroundResource(R.drawable.sg_bg_button_done)
        }

        (view.findViewById<Button>(R.id.button)!!).setOnTouchListener(ItemTouchListener(this, item, view))
    }

    /**
     * Called after a short tap. The animation plays only when status is 1, but the delayed click
     * callback is posted for every status, so the listener also hears taps on to-do and done
     * items.
     */
    fun showRewardAnimation(item: TaskDisplayItem, view: View) {
        if (PatchProxy.isSupport(arrayOf(item, view), this, changeQuickRedirect, false, 20553, arrayOf(TaskDisplayItem::class.java, View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(item, view), this, changeQuickRedirect, false, 20553, arrayOf(TaskDisplayItem::class.java, View::class.java), Void.TYPE)
            return
        }


        if (item.status == 1) {
            view.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.visibility = View.VISIBLE
            view.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.setAnimation("sg_reward.json")
            view.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.loop(false)
            // The listener shows the done look while the animation plays, then restores the claim
            // look and hides this view when it ends.
            view.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.addAnimatorListener(RewardAnimatorListener(view))
            view.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.playAnimation()
        }

        // The 700 ms delay is counted from the tap, not from the end of the animation, and the
        // runnable keeps the adapter and item until it runs.
        view.postDelayed(ClickCallbackRunnable(this, item), 700)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
