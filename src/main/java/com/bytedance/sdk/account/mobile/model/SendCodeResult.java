package com.bytedance.sdk.account.mobile.model;

import com.bytedance.sdk.account.mobile.data.MobileData;

/**
 * Result of an SMS code request: the type sent and the seconds before another may be asked.
 */
public class SendCodeResult extends MobileData {
    public int type;
    public int retryTime;
}
