/*
 * Handles a tap on a claimable award row. It locks the row, switches it to the claimed look at
 * once and plays a one-shot flower animation. Then, 700 ms later, it runs a CheckInRewardRunnable
 * built with this listener. AwardAdapter.bindItem hands it the adapter, the row view, the tier
 * bean and the row's own background drawable.
 */
package com.ss.android.smallgame.dialog.checkin

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.ui.view.RoundedBackgroundDrawable
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.tt.miniapp.chooser.view.SquareFrameLayout

class AwardClickListener internal constructor(
        internal val adapter: AwardAdapter,
        internal val itemView: View,
        internal val bean: CheckInBean.AwardOfAccumulativeCheckInBean,
        internal val drawable: RoundedBackgroundDrawable
) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.isSupport(arrayOf(v), this, AwardClickListener.changeQuickRedirect, false, 20460, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(v), this, AwardClickListener.changeQuickRedirect, false, 20460, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // Done first so further taps are ignored during the delay. A later bindItem calls
        // setOnClickListener on this row, and that makes the view clickable again.
        itemView.isClickable = false
        // The runnable is queued on the row view with a 700 ms delay. It receives this listener,
        // so it can reach the adapter, view, bean and drawable.
        itemView.postDelayed(CheckInRewardRunnable(this), 700L)
        // Recolours the same drawable instance bindItem created, so the row turns grey without a
        // new background being built.
        drawable.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
        val itemLayout = itemView.findViewById<SquareFrameLayout>(R.id.root)!!
        itemLayout.setBackground(drawable)
        itemView.findViewById<SquareFrameLayout>(R.id.fl_icon)!!.setBackgroundResource(R.color.sg_award_frame_received)
        itemView.findViewById<TextView>(R.id.tv_name)!!.text = itemView.context.getString(R.string.sg_award_claimed)
        itemView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(Color.parseColor("#FFB3B3B3"))
        // The Lottie view is shown, loaded with the asset animation, set not to repeat and
        // started, in that order.
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.visibility = View.VISIBLE
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.setAnimation("check_flower.json")
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.loop(false)
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.playAnimation()
    }

}
