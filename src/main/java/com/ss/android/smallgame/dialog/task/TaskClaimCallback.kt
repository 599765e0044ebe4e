/*
 * Receives the result of the active-value reward claim started by TaskClaimRunnable, then restyles
 * the tapped task row, reached through parent.parent, which is the row's TaskClickListener.
 * onComplete forwards to handleSuccess, which shows the row as claimed, notifies the adapter's
 * listener and marks the bean. onFailed puts back the claimable look and reopens the row to taps.
 * Both paths hide the Lottie flower that the click started. Each method hands control to a
 * PatchProxy replacement when one is reported for its id.
 */
package com.ss.android.smallgame.dialog.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.smallgame.network.SGNetworkHelper
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.ss.android.widget.SquareImageView
import com.ss.android.widget.StrokeTextView
import com.tt.miniapp.chooser.view.SquareFrameLayout
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout

class TaskClaimCallback(private val parent: TaskClaimRunnable) : SGNetworkHelper.ResultCallback<String>  {

    /**
     * The result string is passed on but never read, so any completion counts as a successful
     * claim.
     */
    override fun onComplete(t: String?) {
        this.handleSuccess(t)
    }


    fun handleSuccess(t: String?) {
        if (!(PatchProxy.isSupport(arrayOf<Any?>(t), this, changeRedirect, false, 20550, arrayOf<Class<*>>(String::class.java), Void.TYPE))) {
            // 更新claimable 状态
            var view = parent.parent.itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
            view!!.setVisibility(View.INVISIBLE)
            // The grey count text and the got icon match the isHasGet branch of
            // TaskListAdapter.bindItem. The item view stays unclickable from the tap, because only
            // onFailed re-enables it.
            parent.parent.itemView.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FF9D9D9D"))
            parent.parent.itemView.findViewById<SquareImageView>(R.id.iv_reward)!!.setImageResource(R.drawable.sg_ic_reward_got)
            // The listener receives the bean before isHasGet is set a few lines below, so at that
            // moment the bean still reads isHasGet as false.
            if (parent.parent.adapter.listener != null) {
                val listener = parent.parent.adapter.listener
                listener!!.accept(parent.parent.bean)
            }
            parent.parent.bean.isHasGet = true
            // bindItem clears the container background for a claimed item, but this path paints it
            // with the got colour instead.
            parent.parent.itemView.findViewById<SquareFrameLayout>(R.id.reward_container)!!.setBackgroundResource(R.color.sg_reward_got_bg)
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any?>(t), this, changeRedirect, false, 20550, arrayOf<Class<*>>(String::class.java), Void.TYPE)
    }

    override fun onFailed(code: Int, msg: String?) {
        if (!(PatchProxy.isSupport(arrayOf<Any?>(code, msg), this, changeRedirect, false, 20551, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE))) {
            // Re-enabled so the user can tap again. The bean is left as it was, so it is still
            // flagged as claimable.
            parent.parent.itemView.setClickable(true);
            var view = parent.parent.itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
            // GONE here, whereas the success path uses INVISIBLE.
            view!!.setVisibility(View.GONE);
            // Uses the same red tint, can-get container, icon and count colour as the isCanGet
            // branch of bindItem. The tint is applied to the drawable that the click turned grey,
            // and that drawable is then set on the card again.
            parent.parent.background.setColorFilter(Color.parseColor("#FFFF4A6D"), PorterDuff.Mode.SRC_IN);
            val card = parent.parent.itemView.findViewById<FrameLayout>(R.id.root)!!
            card.setBackground(parent.parent.background)
            parent.parent.itemView.findViewById<SquareFrameLayout>(R.id.reward_container)!!.setBackgroundResource(R.drawable.sg_bg_reward_can_get)
            parent.parent.itemView.findViewById<SquareImageView>(R.id.iv_reward)!!.setImageResource(R.drawable.sg_ic_reward);
            parent.parent.itemView.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FFFFA900"))
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any?>(code, msg), this, changeRedirect, false, 20551, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
