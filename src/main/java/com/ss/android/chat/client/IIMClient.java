package com.ss.android.chat.client;

/**
 * Instance form of IMClient's static service and observer registry, so code can be handed an
 * IM client (DependRegistry maps it to com.ss.android.im.IIMClientImpl).
 */
public interface IIMClient {
    <T> T getService(Class<T> cls);

    <T> void registerService(Class<T> cls, T service);

    <T> void unRegisterService(Class<T> cls, T service);

    <T, K extends T> void registerObserver(Class<T> cls, K observer);

    <T, K extends T> void unRegisterObserver(Class<T> cls, K observer);

    <T, K extends T> void unRegisterObserver(K observer);

    <T> T notifyObserves(Class<T> cls);
}
