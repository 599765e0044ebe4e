/*
 * Feeds each frame of a ValueAnimator into the dialog window's dim amount, so the dim fades as the
 * animator runs.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DimAnimatorUpdateListener internal constructor(private val dialog: CheckInDialog) : android.animation.ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.isSupport(arrayOf(animation), this, DimAnimatorUpdateListener.changeQuickRedirect, false, 20452, arrayOf(ValueAnimator::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(animation), this, DimAnimatorUpdateListener.changeQuickRedirect, false, 20452, arrayOf(ValueAnimator::class.java), Void.TYPE)
            return
        }
        val window = dialog.window
        // The animated value must be a Float, or the cast throws. The dialog must also have a
        // window, or !! throws.
        window!!.setDimAmount(animation.animatedValue as Float)
    }
}
