/*
 * Restores a check-in row once its Lottie animation ends or is cancelled: the animation view is
 * hidden, the count text turns gray and the icon is set to the unchecked drawable. End and cancel
 * run the same three steps, so a cancelled animation leaves the row looking like a finished one,
 * while start and repeat do nothing.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.Animator
import android.graphics.Color
import android.view.View
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.ss.android.widget.SquareImageView
import com.ss.android.widget.StrokeTextView

/**
 * Hides the check-in animation and shows the item as checked once the animation stops.
 */
class CheckInAnimatorListener(private val itemView: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // findViewById with !! throws if the row layout lacks any of these ids.
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.visibility = View.INVISIBLE
        itemView.findViewById<StrokeTextView>(R.id.tvCount)!!.setTextColor(Color.parseColor("#FF9D9D9D"))
        itemView.findViewById<SquareImageView>(R.id.checkInIcon)!!
            .setImageResource(R.drawable.sg_unchecked_icon)
    }

    override fun onAnimationCancel(animation: Animator) {
        itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.visibility = View.INVISIBLE
        itemView.findViewById<StrokeTextView>(R.id.tvCount)!!.setTextColor(Color.parseColor("#FF9D9D9D"))
        itemView.findViewById<SquareImageView>(R.id.checkInIcon)!!
            .setImageResource(R.drawable.sg_unchecked_icon)
    }

    override fun onAnimationStart(animation: Animator) = Unit
}
