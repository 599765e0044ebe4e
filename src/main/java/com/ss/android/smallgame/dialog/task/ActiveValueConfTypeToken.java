/*
 * Captures the generic type List<ActiveValueConf> in a Gson TypeToken subclass, so Gson can
 * deserialize a JSON array into that list.
 */
package com.ss.android.smallgame.dialog.task;

import com.google.gson.reflect.TypeToken;
import com.ss.android.task.bean.ActiveValueConf;

import java.util.List;

public class ActiveValueConfTypeToken extends TypeToken<List<ActiveValueConf>> {

    final ActiveValueManager owner;

    ActiveValueConfTypeToken(ActiveValueManager owner) {
        this.owner = owner;
    }
}
