package com.bytedance.common.plugin.interfaces.pushmanager;

import org.json.JSONObject;

/**
 * Constants of the push manager, and the host's message depend through which push events are
 * logged.
 */
public class MessageConstants {
    /** Reports whether the user allows notifications. */
    public static final String SEND_NOTIFY_ENABLE_URL = "http://ib.app.example/service/1/app_notice_status/";

    private static IMessageDepend messageDepend;

    public interface IMessageDepend {
        void onEventV3(String event, JSONObject params);
    }

    public static void setIMessageDepend(IMessageDepend depend) {
        messageDepend = depend;
    }

    /** Never null: without a depend, events are dropped. */
    public static IMessageDepend getIMessageDepend() {
        IMessageDepend depend = messageDepend;
        if (depend == null) {
            return new IMessageDepend() {
                @Override
                public void onEventV3(String event, JSONObject params) {
                }
            };
        }
        return depend;
    }
}
