/*
 * Stateless singleton ValueCallback: each value is cast to JsonParamsBuilder and handed to
 * GameSessionImpl.ignoreResult, which discards it.
 */
package com.ss.android.smallgame.game.presenter;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.ss.android.smallgame.friend.data.ValueCallback;

public final class DefaultCallback implements ValueCallback {
    static final ValueCallback INSTANCE = new DefaultCallback();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private DefaultCallback(){}

    @Override
    public void onValue(Object result) {
        GameSessionImpl.ignoreResult((JsonParamsBuilder) result);
    }
}
