/*
 * Starts a check-in from the dialog's button when the dialog's bean allows it. It unpauses the
 * dialog, sets the range of positions the dialog's handler works through and sends the handler's
 * first message after 100 ms. It then clears the adapter's checked position and enqueues the
 * check-in request with a CheckInCallback. The button stays disabled until that callback
 * re-enables it on failure.
 */
package com.ss.android.smallgame.dialog.checkin

import android.view.View
import android.widget.TextView
import com.bytedance.ttnet.utils.RetrofitUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.smallgame.R

class CheckInClickListener internal constructor(internal val dialog: CheckInDialog) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.isSupport(arrayOf(v), this, CheckInClickListener.changeQuickRedirect, false, 20449, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(v), this, CheckInClickListener.changeQuickRedirect, false, 20449, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // checkInBean must be non-null here, or !! throws. When isCanCheckIn is false, the tap
        // does nothing.
        if (dialog.checkInBean!!.isCanCheckIn) {
            dialog.paused = false
            dialog.baseOffset = dialog.checkInBean!!.position
            // maxPosition is baseOffset plus three times the item count. With position 2 and 8
            // items, it is 2 + 16 + 8 = 26.
            dialog.maxPosition = dialog.baseOffset + dialog.mAdapter.itemCount * 2 + dialog.mAdapter.itemCount
            dialog.handler.sendEmptyMessageDelayed(0, 100L)
            dialog.mAdapter.setCheckedPosition(-1)
            // The callback gets this listener so it can reach the same dialog once the reply
            // arrives.
            RetrofitUtils.createSsService("http://game.api.example/", com.ss.android.smallgame.dialog.checkin.ICheckInApi::class.java).checkIn().enqueue(CheckInCallback(this))
            val button = dialog.findViewById<TextView>(R.id.btn)!!
            button.isClickable = false
        }
    }
}
