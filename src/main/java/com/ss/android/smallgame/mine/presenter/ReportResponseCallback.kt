/*
 * Turns the reply to the report request into user feedback. A success HTTP reply with error_no 0
 * shows a success toast and closes the report view. A non-zero error_no shows the server's own
 * message. An HTTP error, an empty body or a transport failure shows the generic failure text.
 */
package com.ss.android.smallgame.mine.presenter

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.smallgame.network.SGNetworkResponse
import com.ss.android.common.util.ToastUtils
import com.ss.android.smallgame.R

class ReportResponseCallback constructor(private val presenter: ReportPresenter): Callback<SGNetworkResponse<String>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 响应回调
     * 传入call 和 response 对象
     */
    override fun onResponse(call: Call<SGNetworkResponse<String>>?, response: SsResponse<SGNetworkResponse<String>>) {
        if (PatchProxy.isSupport(arrayOf(call, response), this, patchRedirect, false, 21228, arrayOf(Call::class.java,
                SsResponse::class.java
            ), Void.TYPE)
        ) {
            PatchProxy.accessDispatch(arrayOf(call, response), this, patchRedirect, false, 21228, arrayOf(Call::class.java,
                SsResponse::class.java
            ), Void.TYPE)
            return
        }
        // If the view has already been detached from the presenter, the response is ignored and no
        // toast is shown.
        if (presenter.reportView != null) {
            // This covers HTTP-level failure and a missing body, which both fall to the generic
            // failure toast below.
            if (response.isSuccessful() && response.body() != null) {
                // An error_no of 0 means the server accepted the report. Any other value shows the
                // server's message.
                if ((response!!.body() as SGNetworkResponse<*>).error_no.toLong() == 0L) {
                    if (presenter.reportView != null) {
                        ToastUtils.showToast(presenter.reportContext, presenter.reportContext.resources.getString(R.string.sg_report_success))
                        // close() on ReportSubmitActivity finishes the screen, so the success
                        // toast is shown with the context before that happens.
                        presenter.reportView!!.close()
                    }
                } else {
                    // The server's message is shown as it is, so its wording is whatever the
                    // server sends.
                    ToastUtils.showToast(presenter.reportContext, (response!!.body() as SGNetworkResponse<*>).message)
                }
            } else {
                ToastUtils.showToast(presenter.reportContext, presenter.reportContext.resources.getString(R.string.sg_report_failed))
            }
        }
    }

    /**
     * Unlike onResponse, this does not check whether the view is still attached before showing the
     * failure toast.
     */
    override fun onFailure(call: Call<SGNetworkResponse<String>>?, t: Throwable?) {
        if (PatchProxy.isSupport(arrayOf(call, t), this, patchRedirect, false, 21229, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(call, t), this, patchRedirect, false, 21229, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)
            return
        }
        ToastUtils.showToast(presenter.reportContext, presenter.reportContext.resources.getString(R.string.sg_report_failed))
    }
}
