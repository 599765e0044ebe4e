package com.tt.miniapphost.titlemenu;

/** An item the host adds to the mini-app title menu (e.g. share). */
public interface ITitleMenuItem {
    String getName();

    String getKey();

    void onItemClick();
}
