package com.ss.android.smallgame.dialog.checkin

import com.bytedance.retrofit2.ae
import com.bytedance.retrofit2.b_2
import com.ss.android.common.smallgame.network.SGNetworkResponse

/**
 * Ignores both the response and any failure. It is meant for requests whose outcome is not acted
 * on.
 */
class EmptyResponseCallback internal constructor() : com.bytedance.retrofit2.e<SGNetworkResponse<String>> {
    override fun onResponse(call: b_2<SGNetworkResponse<String>>?, response: ae<SGNetworkResponse<String>>?) {
    }

    override fun onFailure(call: b_2<SGNetworkResponse<String>>?, t: Throwable?) {
    }
}
