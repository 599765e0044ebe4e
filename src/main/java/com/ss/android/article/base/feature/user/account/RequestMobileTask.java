package com.ss.android.article.base.feature.user.account;

import com.bytedance.common.utility.Logger;

/**
 * Posted by the main screen some seconds after start (AppSettings request_mobile_delay): the
 * carrier quick-login prefetch of the phone number. No carrier SDK is at hand, so it only notes
 * that it ran.
 */
public class RequestMobileTask implements Runnable {
    @Override
    public void run() {
        Logger.d("RequestMobileTask", "carrier number prefetch: no carrier SDK");
    }
}
