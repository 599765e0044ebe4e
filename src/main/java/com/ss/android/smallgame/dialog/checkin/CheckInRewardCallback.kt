/*
 * Handles the reply to the check-in reward request that CheckInRewardRunnable enqueues, then
 * updates the tapped row held by the runnable's dialog field. onResponse accepts only a successful
 * reply. Any other reply falls through to onFailure, so both error paths share one restore
 * routine. On success the row's bean flips from can-get to has-got, the row stops taking taps and
 * an event is logged. On failure a toast is shown, and the can-get style and clickability come
 * back. Each method first asks PatchProxy whether its id has a replacement and, if so, runs that
 * instead of its own body.
 */
package com.ss.android.smallgame.dialog.checkin

import android.view.View
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.smallgame.network.SGNetworkResponse
import com.ss.android.common.util.ToastUtils
import com.ss.android.smallgame.R
import com.ss.android.smallgame.balance.BalanceManager
import com.ss.android.smallgame.EventLogger
import com.ss.android.smallgame.common.SquareLottieAnimationView

/**
 * Holds only the runnable. Every view, bean, adapter and drawable touched here is reached through
 * parent.dialog, so the row updated is the one the request was made for.
 */
class CheckInRewardCallback(private val parent: CheckInRewardRunnable) : Callback<SGNetworkResponse<Any>> {

    override fun onFailure(call: Call<SGNetworkResponse<Any>>?, throwable: Throwable?) {
        if (!(PatchProxy.isSupport(arrayOf<Any?>(call, throwable), this, changeRedirect, false, 20462, arrayOf<Class<*>>(Call::class.java, Throwable::class.java), Void.TYPE))) {
            // Runs for network errors and, through onResponse, for rejected replies, where
            // throwable is null; throwable is never read here.
            ToastUtils.showToast(parent.dialog.itemView.context, parent.dialog.itemView.context.getString(R.string.sg_reward_request_failed))
            parent.dialog.itemView.isClickable = true
            val view = parent.dialog.itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
            view.visibility = View.INVISIBLE
            // Only the visual state is restored. The bean's flags are not touched, so they still
            // describe the row as it was before the tap.
            parent.dialog.adapter.applyCanGetStyle(parent.dialog.itemView, parent.dialog.drawable)
            return
        }// 恢复签到样式
        PatchProxy.accessDispatch(arrayOf<Any?>(call, throwable), this, changeRedirect, false, 20462, arrayOf<Class<*>>(Call::class.java, Throwable::class.java), Void.TYPE)
    }

    override fun onResponse(call: Call<SGNetworkResponse<Any>>?, response: SsResponse<SGNetworkResponse<Any>>?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(call, response), this, changeRedirect, false, 20463, arrayOf<Class<*>>(Call::class.java, SsResponse::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(call, response), this, changeRedirect, false, 20463, arrayOf<Class<*>>(Call::class.java, SsResponse::class.java), Void.TYPE)
            return
        }
        // Only a successful HTTP response with error_no 0 and non-null data marks the reward as
        // received. Any other response restores the row as a failed request does.
        if (response != null && response.isSuccessful() && response.body().error_no == 0) {
            if (response.body().data != null) {
                // Stops further taps so this row cannot request the same reward again.
                parent.dialog.itemView.isClickable = false
                parent.dialog.bean.isCanGet = false
                parent.dialog.bean.isHasGot = true
                val view = parent.dialog.itemView.findViewById<SquareLottieAnimationView>(R.id.lottie)!!
                view.visibility = View.INVISIBLE
                parent.dialog.adapter.applyHasGotStyle(parent.dialog.itemView, parent.dialog.drawable)
                val balance = BalanceManager.getBalance()
                // Logs the bean's number as gold, together with the balance read on the line above
                // and the accumulated day count.
                EventLogger.logIntTriple("dual_sign_in_reward", "gold", parent.dialog.bean.number, "balance", balance, "day", parent.dialog.bean.accumulateDays)
                return
            }
        }
        onFailure(call, null)
    }

    companion object {
        /**
         * While this is null, isSupport lets each method run its own body; setting it from outside
         * redirects the methods whose ids it supports.
         */
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
