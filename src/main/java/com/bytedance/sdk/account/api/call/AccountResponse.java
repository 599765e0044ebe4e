package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.model.AccountInfo;

/**
 * Response of a login call. On failure of a third-party login, profileKey names the third-party
 * profile waiting to be bound to a phone number.
 */
public class AccountResponse extends ApiResponse {
    public AccountInfo accountInfo;
    private String profileKey;

    public AccountResponse(boolean success, int api) {
        super(success, api);
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public String getProfileKey() {
        return profileKey;
    }
}
