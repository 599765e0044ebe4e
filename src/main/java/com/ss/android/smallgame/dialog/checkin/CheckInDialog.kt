/*
 * Shows an animated check-in dialog that fills two award grids and a winner pager from
 * checkInBean, then drives two timed loops through CheckInHandler. Message 2 moves the vertical
 * winner pager every 2500 ms from onCreate onward. Message 0 steps a highlight around the draw
 * grid, fast for two rounds and then slowing until it stops on index baseOffset modulo the item
 * count. checkInBean must be set before onCreate runs, because setupRecyclerViews reads it there.
 * Dismissal plays a shrink-and-fade animation first, and the window closes only when
 * DismissAnimatorListener calls callSuperDismiss; onStop cancels all pending messages.
 */
package com.ss.android.smallgame.dialog.checkin

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.common.utility.UIUtils2
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.article.base.ui.BaseDialog
import com.ss.android.smallgame.EventLogger
import com.ss.android.smallgame.R
import com.ss.android.smallgame.common.ElasticInterpolator
import com.ss.android.smallgame.common.GridEdgeItemDecoration
import com.ss.android.widget.viewpager.VerticalViewPager
import com.ss.android.widget.viewpager.ViewPagerScroller

import java.lang.ref.WeakReference

class CheckInDialog(context: Activity) : BaseDialog(context, R.style.sg_dialog_theme) {

    /**
     * Number of highlight steps taken so far; the adapter gets it modulo its item count, so it
     * keeps cycling over the draw grid.
     */
    var currentPosition: Int = 0
    /**
     * Last step the highlight loop may reach; set to three rounds plus baseOffset in
     * setupRecyclerViews, and reset to 0 in onStop so any later step message ends the loop.
     */
    var maxPosition: Int = 0
    /**
     * Extra steps past three full rounds; the final highlighted index is baseOffset modulo the
     * draw list size, e.g. 3 with 8 items.
     */
    var baseOffset: Int = 0
    var checkInBean: CheckInBean? = null
    /**
     * When true, the next step message stops the loop, and refreshAdapter then marks nothing as
     * checked.
     */
    var paused: Boolean = false
    /**
     * Delay in ms between steps during the last round; it only grows, and it also sets the
     * adapter's animation duration.
     */
    private var scrollDelay: Int = 100
    lateinit var mAdapter: CheckInAwardAdapter
    lateinit var mTotalAdapter: AwardAdapter
    private lateinit var mTextPagerAdapter: WinnerPagerAdapter
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * dialog.
     */
    val handler = CheckInHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_check_in_dialog)
        // Starts the root at half size so the first frame matches the start values of
        // showEntryAnimation.
        findViewById<RelativeLayout>(R.id.root)!!.scaleX = 0.5f
        findViewById<RelativeLayout>(R.id.root)!!.scaleY = 0.5f
        setPagerScrollDuration(findViewById<VerticalViewPager>(R.id.vp)!!, 400)
        setupWindow()
        setupRecyclerViews()
        bindClickListeners()
        showEntryAnimation()
        // Starts the winner pager loop; advancePage reschedules itself, so this one message keeps
        // it running until onStop.
        handler.sendEmptyMessageDelayed(2, 2500)
    }

    private fun showEntryAnimation() {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "scaleY", 0.5f, 1f)
        val alpha = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "alpha", 0f, 1f)
        animatorSet.duration = 500
        animatorSet.interpolator = ElasticInterpolator(0.8f)
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.start()
    }

    private fun startExitAnimation(listener: Animator.AnimatorListener) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "scaleX", 1f, 0.5f)
        val scaleY = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "scaleY", 1f, 0.5f)
        val alpha = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.root)!!, "alpha", 1f, 0f)
        val dim = ValueAnimator.ofFloat(0.7f, 0f)
        // A fourth animator runs from 0.7 to 0 and hands each value to DimAnimatorUpdateListener.
        dim.addUpdateListener(DimAnimatorUpdateListener(this))
        animatorSet.duration = 200
        animatorSet.playTogether(scaleX, scaleY, alpha, dim)
        animatorSet.start()
        // The listener is added after start, but it still gets the end or cancel callback, and
        // that is where the real dismiss happens.
        animatorSet.addListener(listener)
    }

    private fun setupWindow() {
        val window = window
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.sg_window_animation)
        }
    }

    private fun setupRecyclerViews() {
        // Every step sits in one try with an empty catch, so a null checkInBean or an empty list
        // silently aborts the remaining setup and leaves the later views unconfigured.
        try {
            findViewById<RecyclerView>(R.id.rlv)!!.run {
                layoutManager = GridLayoutManager(this@CheckInDialog.context, 4)
                addItemDecoration(GridEdgeItemDecoration(UIUtils2.dip2Px(this@CheckInDialog.context, 2f), 0f, 4, false))
                val data = checkInBean!!.awardOfDrawList
                mAdapter = CheckInAwardAdapter(data)
                this.adapter = mAdapter
            }
            findViewById<RecyclerView>(R.id.rlv_total)!!.run {
                layoutManager = GridLayoutManager(this@CheckInDialog.context, 3)
                addItemDecoration(GridEdgeItemDecoration(UIUtils2.dip2Px(this@CheckInDialog.context, 4f), 0f, 3, false))
                val data = checkInBean!!.awardOfAccumulativeCheckInList
                mTotalAdapter = AwardAdapter(data)
                this.adapter = mTotalAdapter
            }
            // Two fast rounds, baseOffset extra steps and one slow round: with 8 items and
            // baseOffset 3 this gives 8*2+3+8 = 27.
            maxPosition = mAdapter.itemCount * 2 + baseOffset + mAdapter.itemCount
            val texts = checkInBean!!.winnerList
            mTextPagerAdapter = WinnerPagerAdapter(texts)
            findViewById<VerticalViewPager>(R.id.vp)!!.adapter = mTextPagerAdapter
            // The goal shown beside the check-in count is the accumulateDays of the last
            // accumulative award; last() throws on an empty list, and the catch absorbs it.
            val days = checkInBean!!.awardOfAccumulativeCheckInList.last().accumulateDays
            findViewById<TextView>(R.id.tv_times)!!.text = context.getString(R.string.sg_checkInDays, checkInBean!!.checkInTimes, days)
            // If the user has already checked in, the button turns gray, shows the checked-in text
            // and stops taking clicks.
            if (!checkInBean!!.isCanCheckIn) {
                findViewById<TextView>(R.id.btn)!!.setTextColor(Color.parseColor("#FF999999"))
                findViewById<TextView>(R.id.btn)!!.setBackgroundResource(R.drawable.sg_btn_gray)
                findViewById<TextView>(R.id.btn)!!.text = context.getString(R.string.sg_checkedIn)
                findViewById<TextView>(R.id.btn)!!.isClickable = false
            }
        } catch (e: Exception) {
        }
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.closeBtn)!!.setOnClickListener(CloseClickListener(this))
        findViewById<TextView>(R.id.btn)!!.setOnClickListener(CheckInClickListener(this))
    }

    fun advancePage() {
        // Moves the winner pager one page down with animation and schedules the next move, so the
        // texts keep rotating every 2500 ms.
        findViewById<VerticalViewPager>(R.id.vp)!!.setCurrentItem(findViewById<VerticalViewPager>(R.id.vp)!!.currentItem + 1, true)
        handler.sendEmptyMessageDelayed(2, 2500)
    }

    fun scrollTick() {
        // Shows the highlight at this step's position within the draw grid.
        mAdapter.setCurrentPosition(currentPosition % mAdapter.itemCount)
        mAdapter.notifyDataSetChanged()
        // The first two rounds run at a fixed 100 ms per step.
        if (currentPosition < mAdapter.itemCount * 2) {
            handler.sendEmptyMessageDelayed(0, 100)
            return
        }
        // Slow down gradually over the last round
        scrollDelay += 400 / (maxPosition - mAdapter.itemCount * 2 - 1)
        // The step is integer division: with maxPosition 27 and 8 items it is 400 / (27 - 16 - 1)
        // = 40, so the delays run 140, 180 and so on.
        mAdapter.setAnimationDuration(scrollDelay)
        handler.sendEmptyMessageDelayed(0, scrollDelay.toLong())
    }

    fun refreshAdapter() {
        // Runs once, when the loop ends; it marks the adapter's current highlight as the checked
        // item unless paused.
        if (!paused) {
            mAdapter.setCheckedPosition(mAdapter.getCurrentPosition())
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        // With maxPosition at zero, any step message that still arrives takes the stop branch
        // instead of scheduling another.
        maxPosition = 0
        handler.removeCallbacksAndMessages(null)
    }

    override fun dismiss() {
        // Only starts the exit animation; the dialog stays until the animation ends or is
        // cancelled and DismissAnimatorListener calls callSuperDismiss.
        startExitAnimation(DismissAnimatorListener(this))
        EventLogger.logStringPair("window_close", "window_name", "sign_in")
    }

    internal fun callSuperDismiss() {
        // Skips this class's dismiss override, so the dialog closes without replaying the exit
        // animation.
        super.dismiss()
    }

    fun setPagerScrollDuration(viewPager: ViewPager, duration: Int) {
        // PathInterpolator exists only from API 21, so older versions use the scroller built
        // without one.
        val scroller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewPagerScroller(context, PathInterpolator(0.31f, 0.94f, 0.6f, 1f)).apply {
                setDuration(duration)
            }
        } else {
            ViewPagerScroller(context).apply {
                setDuration(duration)
            }
        }
        // Swap in the custom scroller so page changes use the given duration
        try {
            // ViewPager keeps its scroller in the private mScroller field, so reflection replaces
            // it; if that fails, the stack trace is printed and the pager keeps its normal scroll
            // timing.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super.show()
        val api = RetrofitUtils.createSsService("http://game.service.example/", ICheckInApi::class.java)
        // Tells the server that the dialog was shown; the response goes to EmptyResponseCallback.
        api.checkinHasShow().enqueue(EmptyResponseCallback())
        EventLogger.logBundle("sign_in_show", null)
    }

    class CheckInHandler(dialog: CheckInDialog) : Handler() {
        /**
         * Held weakly so pending delayed messages do not keep a closed dialog reachable.
         */
        private val dialogRef = WeakReference<CheckInDialog>(dialog)

        // what == 0: draw scroll step, what == 2: next winner page
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dialogRef.get()
            if (dialogRef.get() != null) {
                val dialog = dialogRef.get()
                if (dialog != null) {
                    if (msg.what == 0) {
                        // Each step message advances the count first; once the count passes
                        // maxPosition or paused is set, the loop ends by marking the checked item
                        // instead of scheduling the next step.
                        val currentPosition = dialog.currentPosition + 1
                        dialog.currentPosition = currentPosition
                        if (dialog.maxPosition < currentPosition || dialog.paused) {
                            dialog.refreshAdapter()
                        } else {
                            dialog.scrollTick()
                        }
                    } else if (msg.what == 2) {
                        dialog.advancePage()
                    }
                }
            }
        }
    }
}
