package com.ss.android.account.bus.event;

import android.os.Bundle;

/**
 * Posted when the third-party account is already bound to another user. The bundle carries
 * extra_auth_token, bundle_error_tip and extra_confirm_bind_exist_tips.
 */
public class BindExistEvent {
    public final Bundle bundle;

    public BindExistEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}
