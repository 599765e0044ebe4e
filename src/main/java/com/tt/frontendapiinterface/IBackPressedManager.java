package com.tt.frontendapiinterface;

public interface IBackPressedManager {
    void registerBackPressedListener(IBackPressedListener listener);

    void unRegisterBackPressedLinstener(IBackPressedListener listener);
}
