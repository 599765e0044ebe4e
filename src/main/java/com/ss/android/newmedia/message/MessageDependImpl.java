package com.ss.android.newmedia.message;

import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * The app's message depend for the push manager: push events go to app log.
 */
public class MessageDependImpl implements MessageConstants.IMessageDepend {
    private static final MessageDependImpl instance = new MessageDependImpl();

    public static MessageDependImpl getInstance() {
        return instance;
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}
