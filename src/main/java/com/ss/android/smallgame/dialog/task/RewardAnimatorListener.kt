/*
 * Swaps a task row's button background while the reward animation plays. On start the button takes
 * the done look. On end it goes back to the claim look, and the animation view is cleared and
 * hidden. Only the start and end callbacks act; cancel and repeat do nothing.
 */
package com.ss.android.smallgame.dialog.task

import android.animation.Animator
import android.view.View
import android.widget.Button
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView

/**
 * itemView is the whole row rather than the animation view, so both the button and v_lottie are
 * looked up from it on each callback.
 */
class RewardAnimatorListener internal constructor(private val itemView: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.isSupport(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 20555, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 20555, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
            return
        }

        (itemView.findViewById<Button>(R.id.button)!!).setBackgroundResource(R.drawable.sg_bg_button_done)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.isSupport(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 20556, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 20556, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
            return
        }

        (itemView.findViewById<Button>(R.id.button)!!).setBackgroundResource(R.drawable.sg_bg_button_claim)
        itemView.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.clearAnimation()
        // Hidden again here because showRewardAnimation makes it visible only for the claim
        // animation; the item's status is not changed by this listener.
        itemView.findViewById<SquareLottieAnimationView>(R.id.v_lottie)!!.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
