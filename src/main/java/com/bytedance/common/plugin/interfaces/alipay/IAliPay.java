package com.bytedance.common.plugin.interfaces.alipay;

import android.app.Activity;

/**
 * Alipay payment as the lite plugin offers it.
 */
public interface IAliPay {
    /**
     * Pays the given order and returns the payment result text ("" when nothing was paid).
     */
    String pay(Activity activity, String orderInfo);
}
