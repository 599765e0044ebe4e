/*
 * Holds the credentials for one login: a user id, a token and a device id that stays 0 when the
 * two-argument constructor is used. isValid checks only the id and token, while equals and
 * hashCode compare all three fields, so two logins that differ only in device id are unequal.
 */
package com.ss.android.chat.client.auth;

import android.text.TextUtils;

public class LoginInfo {
    public long uid;
    public String token;
    public long deviceId;

    public LoginInfo(long uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public LoginInfo(long uid, String token, long deviceId) {
        this(uid, token);
        this.deviceId = deviceId;
    }

    /**
     * Valid only with a positive uid and a non-empty token; deviceId is not checked, so a uid of 5
     * with any non-empty token and deviceId 0 passes.
     */
    public boolean isValid() {
        return uid > 0 && !TextUtils.isEmpty(token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LoginInfo loginInfo = (LoginInfo) o;

        if (uid != loginInfo.uid) {
            return false;
        }
        if (deviceId != loginInfo.deviceId) {
            return false;
        }
        return token != null ? token.equals(loginInfo.token) : loginInfo.token == null;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id to 32 bits by XOR of its halves, then combines with 31 over the
        // same fields equals uses, so equal objects hash alike; since the fields are public,
        // changing one changes the hash.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (deviceId ^ (deviceId >>> 32));
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }
}
