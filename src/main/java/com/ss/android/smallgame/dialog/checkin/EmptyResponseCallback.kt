/*
 * Accepts a string-typed network reply and ignores it. Both the response and failure handlers are
 * empty, so a call enqueued with it gives no result, error handling or UI feedback.
 */
package com.ss.android.smallgame.dialog.checkin

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.Call
import com.ss.android.common.smallgame.network.SGNetworkResponse

class EmptyResponseCallback internal constructor() : com.bytedance.retrofit2.Callback<SGNetworkResponse<String>> {
    override fun onResponse(call: Call<SGNetworkResponse<String>>?, response: SsResponse<SGNetworkResponse<String>>?) {
    }

    override fun onFailure(call: Call<SGNetworkResponse<String>>?, t: Throwable?) {
    }
}
