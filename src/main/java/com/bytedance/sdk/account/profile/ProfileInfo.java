/*
 * Base holder for a profile call's error code and token fields.
 */
package com.bytedance.sdk.account.profile;

public class ProfileInfo {
    public int errorCode = 0;
    public String authToken;
    public String openId;
    public String refreshToken;
}
