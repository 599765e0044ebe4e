package com.ss.android.newmedia;

/**
 * Registered under its class in the ServiceRegistry by the Application: hands out the app's one
 * WeChat API object.
 */
public interface WeixinApiProvider {
    BaseWeixinApi getBaseWeixinApi();
}
