/*
 * Click handler for a claimable task row, created by TaskListAdapter.bindItem with the row's view,
 * bean and background drawable. A tap locks the row, greys the card, plays the flower animation
 * once and schedules TaskClaimRunnable. The callback of that runnable later decides the row's
 * final look.
 */
package com.ss.android.smallgame.dialog.task

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.ui.view.RoundedBackgroundDrawable
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.ss.android.task.bean.ActiveValueBean

/**
 * background is the drawable the adapter set on this card; it is re-tinted here and again by
 * TaskClaimCallback.onFailed.
 */
class TaskClickListener(val adapter: TaskListAdapter, val itemView: View, val bean: ActiveValueBean, val background: RoundedBackgroundDrawable) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!(PatchProxy.isSupport(arrayOf<Any>(v), this, changeRedirect, false, 20548, arrayOf<Class<*>>(View::class.java), Void.TYPE))) {
            // Disabled first, so repeat taps during the 700 ms wait and the request cannot start a
            // second claim. Only onFailed turns clicks back on.
            itemView.isClickable = false
            itemView.postDelayed(TaskClaimRunnable(this), 700L)
            background.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
            var card = itemView.findViewById<FrameLayout>(R.id.root)!!
            card.setBackground(background)
            itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.setVisibility(View.VISIBLE)
            // The animation plays once without looping, and both callbacks hide the view when the
            // claim ends.
            itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.setAnimation("check_flower.json");
            itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.loop(false);
            itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.playAnimation();
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any>(v), this, changeRedirect, false, 20548, arrayOf<Class<*>>(View::class.java), Void.TYPE)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
