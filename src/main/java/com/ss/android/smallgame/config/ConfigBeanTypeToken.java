/*
 * Carries the generic Type that Gson needs to parse SGGameConfigBean.
 */
package com.ss.android.smallgame.config;

import com.google.gson.reflect.TypeToken;

public final class ConfigBeanTypeToken extends TypeToken<SGGameConfig.SGGameConfigBean> {
    /*package*/ ConfigBeanTypeToken() {
    }
}
