/*
 * Extends ProfileInfo with session, user, credential and profile-key fields, plus an
 * always-allocated Bundle of extras.
 */
package com.bytedance.sdk.account.profile;

import android.os.Bundle;

import com.bytedance.sdk.account.model.AccountInfo;

public class ProfileResult extends ProfileInfo {
    public String sessionKey;
    public Bundle extras = new Bundle();
    public AccountInfo credential;
    public String userId;
    public String profileKey;
}
