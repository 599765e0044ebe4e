/*
 * Drives the fade-in of the current row's highlight: each frame's ARGB value from
 * ValueAnimator.ofArgb becomes the drawable's SRC_IN color filter, recoloring its whole shape.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import com.ss.android.common.ui.view.RoundedBackgroundDrawable

/**
 * Applies the animated color to the drawable's color filter.
 */
class ForwardColorUpdateListener(private val drawable: RoundedBackgroundDrawable) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.setColorFilter(
            animation.animatedValue as Int,
            PorterDuff.Mode.SRC_IN
        )
    }
}
