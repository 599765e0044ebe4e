/*
 * Native module registered under the name gameKeyBoard, whose invoke answers every event with null
 * and never calls the callback.
 */
package com.tt.miniapp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

public class GameKeyBoardModule extends NativeModule {

    public GameKeyBoardModule(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public <T> String invoke(String event, NativeModuleCallback<T> nativeModuleCallback) throws Exception {
        return null;
    }

    @Override
    public String getName() {
        return "gameKeyBoard";
    }
}
