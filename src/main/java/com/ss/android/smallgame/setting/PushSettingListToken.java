/*
 * Captures the generic type List<PushSetting2> so Gson can deserialize the stored JSON array into
 * typed settings.
 */
package com.ss.android.smallgame.setting;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PushSettingListToken extends TypeToken<List<PushSetting2>> {
    PushSettingListToken() {
    }
}
