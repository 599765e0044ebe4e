package com.tt.frontendapiinterface;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
