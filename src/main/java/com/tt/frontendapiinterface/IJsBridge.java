package com.tt.frontendapiinterface;

/** Native side of the JS bridge: events, API answers and timers go to JS through it. */
public interface IJsBridge {
    void sendMsgToJsCore(String event, String data);

    void sendMsgToJsCore(String event, String data, int webViewId);

    String invoke(String api, String params, int callbackId);

    void invokeApi(int callbackId, String data);

    void invokeTimer(String type, int functionId);

    void onShow();

    void onHide();
}
