/*
 * Shows the check-in award grid, where one row is marked as the current position and one as the
 * checked position. The setters don't notify, so a change shows only once rows are rebound,
 * because bindItem reads these fields while binding. The checked row plays a Lottie flower, and
 * its CheckInAnimatorListener restores the row when it stops. The current row's orange highlight
 * fades in and the row just before it fades out, each over animationDuration, driven by color
 * update listeners.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import com.bytedance.common.utility.UIUtils2
import com.ss.android.common.ui.view.RoundedBackgroundDrawable
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.SquareLottieAnimationView
import com.ss.android.widget.StrokeTextView
import com.tt.miniapp.chooser.view.SquareFrameLayout

class CheckInAwardAdapter(
    items: MutableList<CheckInBean.AwardOfDrawBean> = ArrayList(),
    layoutResId: Int = R.layout.sg_check_in_award_item
) : BaseListAdapter<CheckInBean.AwardOfDrawBean>(items, layoutResId) {
    /**
     * -1 stands for no row, and previousOf returns negatives unchanged, so with -1 no row counts
     * as the one before it.
     */
    private var currentPosition = -1
    private var checkedPosition = -1
    /**
     * Length in milliseconds of each highlight fade.
     */
    private var animationDuration = 100
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
    }

    fun setAnimationDuration(duration:Int){
        animationDuration = duration
    }

    /**
     * Wraps around the list: with 7 items, previousOf(0) is 6 and previousOf(3) is 2.
     */
    private fun previousOf(position: Int): Int =
        if (position < 0) position else (position - 1 + itemCount) % itemCount

    override fun bindItem(item: CheckInBean.AwardOfDrawBean, view: View, position: Int) {
        view.findViewById<StrokeTextView>(R.id.tvCount)!!.text = item.number.toString()
        view.findViewById<StrokeTextView>(R.id.tvCount)!!.typeface =
            Typeface.createFromAsset(view.context.assets, "fonts/DINAlternateBold.ttf")
        val grayDrawable = RoundedBackgroundDrawable(UIUtils2.dpToPx(view.context, 10f))
        val orangeDrawable = RoundedBackgroundDrawable(UIUtils2.dpToPx(view.context, 10f))
        grayDrawable.setColorFilter(0xFFEDEDED.toInt(), PorterDuff.Mode.SRC_IN)
        orangeDrawable.setColorFilter(0xFF4A6D, PorterDuff.Mode.SRC_IN)
        // Listeners are cleared first because a recycled row view keeps the listener added on an
        // earlier bind, which would otherwise fire for a row that is no longer checked.
        view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.removeAllAnimatorListeners()
        // The checked row shows the flower animation on a gray container and hides the orange
        // highlight layer entirely.
        if (checkedPosition == position) {
            view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.visibility = View.VISIBLE
            view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
                .setAnimation("check_flower.json")
            view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.loop(false)
            view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!.playAnimation()
            grayDrawable.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
            view.findViewById<FrameLayout>(R.id.container)!!.background = grayDrawable
            view.findViewById<SquareFrameLayout>(R.id.bg)!!.visibility = View.INVISIBLE
            view.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
                .addAnimatorListener(CheckInAnimatorListener(view))
        } else {
            //更新背景颜色
            grayDrawable.setColorFilter(0xFFEDEDED.toInt(), PorterDuff.Mode.SRC_IN)
            view.findViewById<FrameLayout>(R.id.container)!!.background = grayDrawable
            view.findViewById<SquareFrameLayout>(R.id.bg)!!.background = orangeDrawable
            // The start value 0xFF4A6D has a zero alpha byte, so the highlight fades from
            // transparent to the opaque color.
            if (currentPosition == position) {
                val colorAnimation =
                    ValueAnimator.ofArgb(0xFF4A6D, 0xFFFF4A6D.toInt()).setDuration(
                        animationDuration.toLong()
                    )
                colorAnimation.addUpdateListener(ForwardColorUpdateListener(orangeDrawable))
                colorAnimation.start()
            } else {
                // The item before the current one fades its highlight back out
                if (position == previousOf(currentPosition)) {
                    // If the row before the current one is also the row before the checked one, it
                    // is left transparent instead of fading out.
                    if (position == previousOf(checkedPosition)){
                        orangeDrawable.setColorFilter(0xFF4A6D, PorterDuff.Mode.SRC_IN)
                        return
                    }
                    val colorAnimation2 =
                        ValueAnimator.ofArgb(0xFFFF4A6D.toInt(), 0xFF4A6D).setDuration(
                            animationDuration.toLong()
                        )
                    colorAnimation2.addUpdateListener(ReverseColorUpdateListener(orangeDrawable))
                    colorAnimation2.start()
                }
            }
        }
    }
}
