/*
 * Handles the reply to the check-in request sent by CheckInClickListener, and reaches the dialog
 * through that listener. A successful reply whose data has canCheckIn set updates the dialog in
 * place. The button is locked in its checked-in look, the local count goes up by one, the progress
 * text is rewritten, at most one tier is flagged claimable, the list is refreshed and the reward
 * is logged. A failed or rejected reply goes through onFailure, which shows a toast, unlocks the
 * button and sets the dialog's paused flag.
 */
package com.ss.android.smallgame.dialog.checkin

import android.graphics.Color
import android.widget.TextView
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.Call
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.smallgame.network.SGNetworkResponse
import com.ss.android.common.util.ToastUtils
import com.ss.android.smallgame.EventLogger
import com.ss.android.smallgame.R
import com.ss.android.smallgame.balance.BalanceManager

class CheckInCallback internal constructor(private val clickListener: CheckInClickListener) : com.bytedance.retrofit2.Callback<SGNetworkResponse<CheckInRewardResult>> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(call: com.bytedance.retrofit2.Call<SGNetworkResponse<CheckInRewardResult>>?, response: com.bytedance.retrofit2.SsResponse<SGNetworkResponse<CheckInRewardResult>>?) {
        if (PatchProxy.isSupport(arrayOf(call, response), this, CheckInCallback.changeQuickRedirect, false, 20450, arrayOf(Call::class.java, SsResponse::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(call, response), this, CheckInCallback.changeQuickRedirect, false, 20450, arrayOf(com.bytedance.retrofit2.Call::class.java, com.bytedance.retrofit2.SsResponse::class.java), Void.TYPE)
            return
        }
        // A null or unsuccessful response goes straight to onFailure with a null throwable.
        if (response != null && response.isSuccessful()) {

            val dialogState = clickListener.dialog.checkInBean
            // If the dialog has no bean, a successful reply is dropped with no UI change and no
            // toast.
            if (dialogState != null) {

                val state = response.body()
                // When the reply's canCheckIn is false, the reply goes to onFailure.
                if (state.data.canCheckIn) {
                    // paused is cleared here and set to true in onFailure. CheckInClickListener
                    // also cleared it before sending the request.
                    clickListener.dialog.paused = false
                    val button = clickListener.dialog.findViewById<TextView>(R.id.btn)!!
                    button.isClickable = false
                    clickListener.dialog.findViewById<TextView>(R.id.btn)!!.setTextColor(Color.parseColor("#FF999999"))
                    clickListener.dialog.findViewById<TextView>(R.id.btn)!!.setBackgroundResource(R.drawable.sg_bg_btn_checked_in)
                    clickListener.dialog.findViewById<TextView>(R.id.btn)!!.text = clickListener.dialog.context.getString(R.string.sg_checked_in)
                    // The count is raised locally by one rather than read back from the reply. For
                    // example, 3 becomes 4 before the tier search below uses it.
                    clickListener.dialog.checkInBean!!.checkInTimes = clickListener.dialog.checkInBean!!.checkInTimes + 1
                    if (clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList != null) {
                        // last() throws on an empty list, so at least one tier must be present.
                        // The last tier's accumulateDays is shown as the target in the progress
                        // text.
                        val lastItem = clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList.last()
                        val targetDays = lastItem.accumulateDays
                        clickListener.dialog.findViewById<TextView>(R.id.tv_times)!!.text = clickListener.dialog.context.getString(R.string.sg_check_in_times, clickListener.dialog.checkInBean!!.checkInTimes, targetDays)
                        // Find the award tier the current number of check-ins falls into; defaults to the last one
                        var lastPositionCanGetAward = 0
                        // Picks i where tier[i].days <= times < tier[i+1].days. With days 1, 3, 7:
                        // 4 times gives index 1 and 9 times gives index 2. A count below the first
                        // tier also ends on the last index, which the check below then skips.
                        for (i in 0 until clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList.size) {
                            if (i < clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList.size - 1 &&
                                    clickListener.dialog.checkInBean!!.checkInTimes >= clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList[i].accumulateDays &&
                                    clickListener.dialog.checkInBean!!.checkInTimes < clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList[i + 1].accumulateDays) {
                                lastPositionCanGetAward = i
                                break
                            }
                            lastPositionCanGetAward = i
                        }
                        // Flags the chosen tier only if the new count reaches it. With days 1, 3,
                        // 7 and a count of 0, the loop ends on index 2 and 0 >= 7 fails, so no
                        // tier is flagged.
                        if (lastPositionCanGetAward < clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList.size &&
                                clickListener.dialog.checkInBean!!.checkInTimes >= clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList[lastPositionCanGetAward].accumulateDays) {
                            val item = clickListener.dialog.checkInBean!!.awardOfAccumulativeCheckInList[lastPositionCanGetAward]
                            // Only isCanGet is set. Other tiers keep whatever flags they already
                            // had until the refresh below rebinds them.
                            item.isCanGet = true

                        }
                    }

                    // Refreshes mTotalAdapter so its rows rebind and pick up the changed flags.
                    clickListener.dialog.mTotalAdapter.notifyDataSetChanged()
                    // The balance is read at the moment the reply is handled. It is logged next to
                    // the reward gold taken from the reply data.
                    val startBalance = BalanceManager.getBalance()
                    EventLogger.logIntPair("sign_in_reward", "gold", state.data.rewardGold, "balance", startBalance)
                } else {
                    onFailure(call, null)
                }
            }
        } else {
            onFailure(call, null)
        }
    }

    override fun onFailure(call: com.bytedance.retrofit2.Call<SGNetworkResponse<CheckInRewardResult>>?, t: Throwable?) {
        if (PatchProxy.isSupport(arrayOf(call, t), this, CheckInCallback.changeQuickRedirect, false, 20451, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(call, t), this, CheckInCallback.changeQuickRedirect, false, 20451, arrayOf(com.bytedance.retrofit2.Call::class.java, Throwable::class.java), Void.TYPE)
            return
        }
        // Shows a failure toast and makes the button clickable again, so a new tap can send
        // another request. paused is set to true, the opposite of the success path.
        ToastUtils.showToast(clickListener.dialog.context, clickListener.dialog.context.getString(R.string.sg_check_in_failed))
        val button = clickListener.dialog.findViewById<TextView>(R.id.btn)!!
        button.isClickable = true
        clickListener.dialog.paused = true
    }
}
