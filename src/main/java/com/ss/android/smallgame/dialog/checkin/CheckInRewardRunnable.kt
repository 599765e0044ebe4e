/*
 * Runs the check-in reward request. It builds an ICheckInApi service, asks for the reward for the
 * row bean's accumulated days, and enqueues the call. The reply arrives in a CheckInRewardCallback
 * that holds this runnable and, through it, the dialog.
 */
package com.ss.android.smallgame.dialog.checkin

import com.bytedance.ttnet.utils.RetrofitUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckInRewardRunnable(val dialog: AwardClickListener) : Runnable {

    override fun run() {
        if (!(PatchProxy.isSupport(arrayOf<Any>(), this, changeRedirect, false, 20461, arrayOf<Class<*>>(), Void.TYPE))) {
            RetrofitUtils.createService("http://api.example/", ICheckInApi::class.java).checkinReward(dialog.bean.accumulateDays)
                    .enqueue(CheckInRewardCallback(this))
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any>(), this, changeRedirect, false, 20461, arrayOf<Class<*>>(), Void.TYPE)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
