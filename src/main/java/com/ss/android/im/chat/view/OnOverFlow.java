package com.ss.android.im.chat.view;

/**
 * Told by LengthFilter when input was cut or refused because the text reached its limit.
 */
public interface OnOverFlow {
    void onOverFlow();
}
