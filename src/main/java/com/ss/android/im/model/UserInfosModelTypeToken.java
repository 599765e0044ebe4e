/*
 * Gives Gson the full UserInfosModel type for UserInfosModel.parse.
 */
package com.ss.android.im.model;

import com.google.gson.reflect.TypeToken;

public final class UserInfosModelTypeToken extends TypeToken<UserInfosModel> {
    UserInfosModelTypeToken() {
    }
}
