package com.tt.miniapp;

/** Told when the soft keyboard over a page opens or closes. */
public interface IKeyBoardStateChange {
    void onKeyboardStateChange(boolean isShowing, int keyboardHeight);
}
