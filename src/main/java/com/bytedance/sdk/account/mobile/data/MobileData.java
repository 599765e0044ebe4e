package com.bytedance.sdk.account.mobile.data;

/**
 * Result data of an SMS call: the phone number, the server's error tip and captcha, if any.
 */
public class MobileData {
    public String mobile;
    public String errorTip;
    public String captcha;
}
