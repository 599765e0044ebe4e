/*
 * Finishes closing the check-in dialog once its exit animation stops, calling callSuperDismiss on
 * both normal end and cancellation, so the window closes either way.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.Animator

class DismissAnimatorListener(private val dialog: CheckInDialog) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        dialog.callSuperDismiss()
    }

    override fun onAnimationCancel(animation: Animator) {
        dialog.callSuperDismiss()
    }

    override fun onAnimationStart(animation: Animator) {}
}
